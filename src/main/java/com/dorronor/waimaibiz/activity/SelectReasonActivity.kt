/*
 * Shows a list of reasons loaded from a string-array resource and returns the chosen one to the
 * caller. A caller starts it with the intent from buildIntent, which carries an order id. Confirm
 * reads the adapter's selection. If there is one, it puts the reason onto that same incoming
 * intent and finishes with RESULT_OK, so the result holds both the order id and the reason.
 */
package com.dorronor.waimaibiz.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.adapter.ReasonListAdapter
import com.dorronor.waimaibiz.utils.ToastUtil

class SelectReasonActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any click can happen, so the confirm listener can read it
     * safely.
     */
    private lateinit var adapter: ReasonListAdapter

    companion object {

        const val INTENT_PARAM_ORDER_ID = "orderId"
        const val INTENT_PARAM_REASON = "reason"

        @JvmStatic
        fun buildIntent(context: Context, orderId: String): Intent {
            val intent = Intent(context, SelectReasonActivity::class.java)
            intent.putExtra(INTENT_PARAM_ORDER_ID, orderId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_select_reason)
        findViewById<ImageView>(R.id.title_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.title_name).setText(R.string.选择弃单原因)
        val tvConfirm = findViewById<TextView>(R.id.right_tv)
        tvConfirm.visibility = View.VISIBLE
        tvConfirm.setText(R.string.confirm)
        tvConfirm.setOnClickListener {
            // A null selection means no reason was picked, so a toast is shown and the screen
            // stays open.
            val sel = adapter.getSelectedReason()
            if (sel == null) {
                ToastUtil.show(this@SelectReasonActivity, R.string.请选择弃单原因)
                return@setOnClickListener
            }
            // Reusing the launching intent keeps INTENT_PARAM_ORDER_ID in the returned data next
            // to the reason.
            intent.putExtra(INTENT_PARAM_REASON, sel)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        val rvList = findViewById<RecyclerView>(R.id.rvList)
        rvList.layoutManager = LinearLayoutManager(this)
        adapter = ReasonListAdapter(this)
        // The array order from the resource is kept as the display order.
        val reasonArray = resources.getStringArray(R.array.reason_list)
        adapter.addData(reasonArray.toList())
        findViewById<RecyclerView>(R.id.rvList).adapter = adapter
    }

}
