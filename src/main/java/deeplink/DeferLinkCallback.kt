package deeplink

import android.os.Bundle
import analytics.TrackerHolder
import app.factory.EventFactory
import app.kvstore.AppPrefs

/**
 * The wrapped callback always runs after the check, and the event is logged only on a first boot
 * that also passes isFirstUseDeeplinkBoot.
 */
class DeferLinkCallback(val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(isFirstBoot: Boolean) {
        if (isFirstBoot) {
            if (AppPrefs.isFirstUseDeeplinkBoot) {
                val bundle = EventFactory.create(
                    9, null, "status", "firebase-hint"
                ).bundle as Bundle?
                TrackerHolder.primary?.logEvent("defer_link_track", bundle)
                TrackerHolder.secondary?.logEvent("defer_link_track", bundle)
            }
        }
        callback.invoke(isFirstBoot)
    }
}
