/*
 * Converts the connected billing service binder through BillingReflection.asInterface with the
 * application context and stores it in BillingConnectionHolder.billingService; disconnection does
 * nothing.
 */
package app.billing

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.wrapper.AppContextProvider

internal class BillingServiceConnection : ServiceConnection {
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        BillingConnectionHolder.billingService = BillingReflection.asInterface(AppContextProvider.getApplicationContext(), service)
    }

    override fun onServiceDisconnected(name: ComponentName) {
    }
}
