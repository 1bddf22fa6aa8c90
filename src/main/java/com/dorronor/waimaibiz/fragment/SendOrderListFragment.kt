/*
 * Shows three order lists in a swipeable pager under a row of three tabs, plus a button that opens
 * order creation. initView runs once the view exists. It builds the ThirdOrderFragment pages and
 * wires the tabs to onViewClick, which only moves the pager. The page-change listener then shows
 * the indicator under the matching tab. When order creation returns RESULT_OK, onActivityResult
 * taps the second tab for the user.
 */
package com.dorronor.waimaibiz.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.activity.CreateNewOrderActivity
import com.dorronor.waimaibiz.adapter.OrderFragmentAdapter

class SendOrderListFragment : BaseFragment() {

    companion object {
        /**
         * Request code for the order-creation launch; onActivityResult acts only on results that
         * carry this same value.
         */
        private const val REQUEST_CODE_CREATE_ORDER = 18
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_send_order_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Reads the fragment's view through requireView(), so it must run from onViewCreated or later.
     */
    private fun initView() {
        requireView().findViewById<ImageView>(R.id.title_back).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.title_name).setText(R.string.发单列表)

        requireView().findViewById<TextView>(R.id.tvWaiteReceive).setOnClickListener(this::onViewClick)
        requireView().findViewById<TextView>(R.id.tvWaiteDelivery).setOnClickListener(this::onViewClick)
        requireView().findViewById<TextView>(R.id.tvComplete).setOnClickListener(this::onViewClick)

        // List order fixes the page index: pages 0, 1 and 2 pair with tvWaiteReceive,
        // tvWaiteDelivery and tvComplete, both in onViewClick and in onPageSelected.
        val list: List<Fragment> = arrayListOf(
            ThirdOrderFragment.newInstance(18),
            ThirdOrderFragment.newInstance(19),
            ThirdOrderFragment.newInstance(20)
        )
        val adapter = OrderFragmentAdapter(childFragmentManager, list)
        // The limit equals the page count (3), so every page stays in range of the current one and
        // none is torn down while swiping.
        requireView().findViewById<ViewPager>(R.id.vpList).offscreenPageLimit = list.size
        requireView().findViewById<ViewPager>(R.id.vpList).adapter = adapter
        requireView().findViewById<ViewPager>(R.id.vpList).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Fires on swipes and also when a tab tap changes currentItem; for position 2, only
            // ivComplete stays visible.
            override fun onPageSelected(position: Int) {
                requireView().findViewById<ImageView>(R.id.ivWaiteReceive).visibility = if (position == 0) View.VISIBLE else View.GONE
                requireView().findViewById<ImageView>(R.id.ivWaiteDelivery).visibility = if (position == 1) View.VISIBLE else View.GONE
                requireView().findViewById<ImageView>(R.id.ivComplete).visibility = if (position == 2) View.VISIBLE else View.GONE
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

        requireView().findViewById<ImageView>(R.id.ivAddOrder).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                startActivityForResult(Intent(context!!, CreateNewOrderActivity::class.java), REQUEST_CODE_CREATE_ORDER)
            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Results with a non-OK code, or with another request code, are ignored.
        if (resultCode == Activity.RESULT_OK){
            if (requestCode== REQUEST_CODE_CREATE_ORDER){
                // performClick goes through onViewClick, which sets page 1; the indicator then
                // follows through onPageSelected.
                requireView().findViewById<TextView>(R.id.tvWaiteDelivery).performClick()
            }
        }
    }

    /**
     * Maps a tab id to its pager index; an id outside the three does nothing.
     */
    private fun onViewClick(v: View) {
        when (v.id) {
            com.dida.shop.R.id.tvWaiteReceive -> {
                requireView().findViewById<ViewPager>(R.id.vpList).currentItem = 0
            }

            com.dida.shop.R.id.tvWaiteDelivery -> {
                requireView().findViewById<ViewPager>(R.id.vpList).currentItem = 1
            }

            com.dida.shop.R.id.tvComplete -> {
                requireView().findViewById<ViewPager>(R.id.vpList).currentItem = 2
            }
        }
    }

}
