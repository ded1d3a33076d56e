/*
 * Builds a home screen with one paged tab per channel, where the channels come from a JSON string
 * in remote config, plus a title bar with drawer, search and inbox actions. The lazily parsed
 * channel list feeds both the pager adapter, which creates and caches one ChannelFragment per
 * position, and the tab mediator, which labels each tab. setupViews builds the pager and tabs.
 * observeViewModel then listens for deep-link events and moves the pager to the matching channel.
 * A shared red-point text drives the inbox badge.
 */
package app.main

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.norronex.data.event.DeepLinkChannelEvent
import com.norronex.data.event.ShowDrawerEvent
import com.norronex.toolkit.bus.MLiveEventBus
import com.google.android.material.tabs.TabLayout
import com.jeremyliao.liveeventbus.core.Observable
import analytics.TrackerHolder
import app.find.viewmodel.ChannelFragment
import app.base.BaseBindingFragment
import app.binding.MainFragmentBinding
import app.data.model.Channel
import app.kvstore.AppPrefs
import app.remoteconfig.RemoteConfigHelper
import app.text.ViewUtils
import app.util.JsonUtils
import app.util.NetworkUtils as NetworkUtil
import router.Router as NavigationHelper
import router.Router
import app.auth3.UserInfoManager
import app.tabs.TabLayoutMediator
import app.tabs.TabLayoutMediator.TabConfigurationStrategy
import login.TouristUser
import ui.redpoint.RedPointStore
import fm.kaka.android.R
import java.util.LinkedHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Route(path = "/find/MainFragment")
class MainFragment : BaseBindingFragment<MainFragmentBinding>() {
    /**
     * Parsed once, on first access. If the parser yields null, setupViews builds nothing, and
     * deep-link events are ignored.
     */
    val channels: List<Channel>? by lazy {
        JsonUtils.fromJsonList<Channel>(
            RemoteConfigHelper.remoteConfig.getString("channels"),
            Channel::class.java
        )
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MainFragmentBinding {
        return app.binding.MainFragmentBinding.inflate(inflater, container, false)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // Returning here keeps the later channels!! uses from throwing, because the lazy value
        // cannot change after this check.
        if (channels == null) return

        ViewUtils.onClick(binding.ivTitleMenu) {
                MLiveEventBus.get<ShowDrawerEvent>(ShowDrawerEvent.event).post(
                    ShowDrawerEvent(true)
                )
            }
        ViewUtils.onClick(binding.tvTitleSearch) {
            // Launched in the view's lifecycle scope, so the navigation is dropped if the view is
            // destroyed before it runs.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                Router.getInstance().build("/search/SearchActivity").navigation()
            }
        }
            ViewUtils.onClick(binding.ivNotification) {
                // Either tracker may be absent, so each call is skipped independently.
                TrackerHolder.primary?.logEvent("inbox_click", "", null, null)
                TrackerHolder.secondary?.logEvent("inbox_click", "", null, null)
                // Clicking clears the badge count before routing: anonymous users go through the
                // tourist request instead of opening the message screen.
                RedPointStore.setRedPointNum(0)
                if (UserInfoManager.isAnonymous()) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        TouristUser(requireContext()).request(false)
                    }
                } else {
                    NavigationHelper.navigate("/mine/MessageActivity")
                }
            }

        binding.mainPages.setAdapter(object : FragmentPagerAdapter(
            childFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            // The cache is keyed by the position as a string, so each position's fragment and its
            // channel_id argument are built at most once per adapter.
            private val fragments: MutableMap<String, ChannelFragment> =
                LinkedHashMap<String, ChannelFragment>()

            override fun getCount(): Int {
                // One page per channel: for example, three channels give positions 0 to 2.
                return channels!!.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments.getOrPut(position.toString()) {
                    ChannelFragment().apply {
                        arguments = Bundle().apply { putString("channel_id", channels!![position].channelId) }
                    }
                }
            }
        })

        // The selected tab title becomes bold at 18, and deselected titles return to normal at 16.
        // Reselecting a tab changes nothing.
        binding.mainTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tvCu = tab?.getCustomView()?.findViewById<TextView?>(R.id.tv_tab_name)
                tvCu?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                tvCu?.textSize =18f
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tvCu = tab?.customView?.findViewById<TextView?>(R.id.tv_tab_name)
                tvCu?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                tvCu?.textSize = 16F
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        val mediator =
            TabLayoutMediator(binding.mainTabs, binding.mainPages, TabConfigurationStrategy { tab, position ->
                tab.setCustomView(R.layout.channel_tab_view)

                // For example, with the current language "fr" and a title map holding only "en" ->
                // "News", the tab shows "News". With neither key present, the text is set to null.
                var tabView = tab.customView?.findViewById<TextView?>(R.id.tv_tab_name)
                // Title in the current language, falling back to English
                tabView?.text = channels!!.get(position).title?.get(AppPrefs.currentLanguage())
                    ?: channels!!.get(position).title?.get("en")
            })
        mediator.attach()
        RedPointStore.redPointText.observe(viewLifecycleOwner, Observer<String?> {
            // The badge shows only when the network is available, the user is logged in and the
            // text is not empty.
            if (NetworkUtil.isNetworkAvailable(requireContext()) && UserInfoManager.isLoggedIn() && !it.isNullOrEmpty()) {
                binding.tvRedPoint.visibility = View.VISIBLE
                binding.tvRedPoint.text = it
            } else {
                // The badge also hides when the device is offline or the user is not logged in,
                // even if text is present.
                binding.tvRedPoint.visibility = View.GONE
            }
        })
    }

    override fun observeViewModel() {
        val ddbus: Observable<DeepLinkChannelEvent> =
            MLiveEventBus.get<DeepLinkChannelEvent>(DeepLinkChannelEvent.event)
        // The event's first component is compared with each channel's English and Chinese titles
        // only, not the current language. If several channels match, the last matching index wins,
        // because each match calls setCurrentItem.
        ddbus.observe(viewLifecycleOwner, Observer { (channelTitle) ->
            channels?.forEachIndexed { index, channel ->
                if (channel.title?.get("en") == channelTitle || channel.title?.get("zh") == channelTitle) {
                    binding.mainPages.setCurrentItem(index)
                }
            }
        })
    }

    companion object {
        const val INITIAL_TAB: Int = 0
    }
}
