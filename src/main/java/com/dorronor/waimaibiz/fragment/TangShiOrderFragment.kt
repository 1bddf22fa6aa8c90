/*
 * Shows three dine-in order lists in a swipeable pager under a row of three tabs, each tab with
 * its own indicator image. initView builds the TangShiOrderListFragment pages and wires the tabs
 * to onViewClick. The indicator is set on two paths. onViewClick sets it from the tapped tab
 * before it moves the pager, and the page-change listener sets it again from the new position, so
 * taps and swipes leave the same image showing.
 */
package com.dorronor.waimaibiz.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.adapter.OrderFragmentAdapter

class TangShiOrderFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tang_shi_order, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        requireView().findViewById<ImageView>(R.id.title_back).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.title_name).setText(R.string.堂食订单)
        requireView().findViewById<TextView>(R.id.tvWaiteReceive).setOnClickListener(this::onViewClick)
        requireView().findViewById<TextView>(R.id.tvWaitePay).setOnClickListener(this::onViewClick)
        requireView().findViewById<TextView>(R.id.tvPayed).setOnClickListener(this::onViewClick)


        // List order fixes the page index: pages 0 to 2 pair with tvWaiteReceive, tvWaitePay and
        // tvPayed, both in onViewClick and in onPageSelected.
        val list: List<Fragment> = arrayListOf(
            TangShiOrderListFragment.newInstance(18),
            TangShiOrderListFragment.newInstance(19),
            TangShiOrderListFragment.newInstance(20)
        )
        val adapter = OrderFragmentAdapter(childFragmentManager, list)
        // Equals the page count, so all three list pages stay alive while swiping between them.
        requireView().findViewById<ViewPager>(R.id.vpList).offscreenPageLimit = list.size
        requireView().findViewById<ViewPager>(R.id.vpList).adapter = adapter
        requireView().findViewById<ViewPager>(R.id.vpList).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Covers swipes, where onViewClick is never called; for position 1, only ivWaitePay is
            // shown.
            override fun onPageSelected(position: Int) {
                requireView().findViewById<ImageView>(R.id.ivWaiteReceive).visibility = if (position == 0) View.VISIBLE else View.GONE
                requireView().findViewById<ImageView>(R.id.ivWaitePay).visibility = if (position == 1) View.VISIBLE else View.GONE
                requireView().findViewById<ImageView>(R.id.ivPayed).visibility = if (position == 2) View.VISIBLE else View.GONE
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

    }

    /**
     * The indicators are set before the pager moves. So a tap on the tab already shown (e.g.
     * tvPayed while on page 2), which changes no page and fires no onPageSelected, still leaves
     * the right image visible. An id outside the three hides every indicator and leaves the page
     * as it was.
     */
    private fun onViewClick(v: View) {
        requireView().findViewById<ImageView>(R.id.ivWaiteReceive).visibility = if (v.id == com.dida.shop.R.id.tvWaiteReceive) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.ivWaitePay).visibility = if (v.id == com.dida.shop.R.id.tvWaitePay) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.ivPayed).visibility = if (v.id == com.dida.shop.R.id.tvPayed) View.VISIBLE else View.GONE
        when (v.id) {
            com.dida.shop.R.id.tvWaiteReceive -> {
                requireView().findViewById<ViewPager>(R.id.vpList).currentItem = 0
            }

            com.dida.shop.R.id.tvWaitePay -> {
                requireView().findViewById<ViewPager>(R.id.vpList).currentItem = 1
            }

            com.dida.shop.R.id.tvPayed -> {
                requireView().findViewById<ViewPager>(R.id.vpList).currentItem = 2
            }
        }
    }

}
