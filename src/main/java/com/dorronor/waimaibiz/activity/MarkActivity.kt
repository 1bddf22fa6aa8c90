/*
 * Edits a free-text remark and returns it to the caller. Any existing remark arrives through the
 * intent extra and prefills the field. Meanwhile, suggested remarks load from the server into a
 * tag layout, and tapping a tag appends its text to the field. The finish button rejects empty
 * text with a toast; otherwise it returns the text under "mark" with `RESULT_OK` and closes.
 */
package com.dorronor.waimaibiz.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.biz.httputils.net.RetrofitClient
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.net.ApiService
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_mark.*
import kotlin.jvm.JvmStatic

class MarkActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mark)
        initView()
    }

    private fun initView() {
        title_back.setOnClickListener { this.finish() }
        title_name.setText(R.string.备注)
        right_tv.setText(R.string.完成)
        right_tv.visibility = View.VISIBLE

        right_tv.setOnClickListener {
            // Empty text keeps the screen open. The result key "mark" matches `INTENT_PARAM_MARK`,
            // so callers can read it with that constant.
            etMark.text.toString().let {
                if (TextUtils.isEmpty(it)) {
                    Toast.makeText(this, R.string.请填写备注信息, Toast.LENGTH_SHORT).show()
                } else {
                    setResult(Activity.RESULT_OK, Intent().putExtra("mark", it))
                    finish()
                }
            }
        }

        // `buildIntent` adds no extra for a null remark, so the field then starts empty. Otherwise
        // the cursor moves to the end of the prefilled text.
        intent.getStringExtra(INTENT_PARAM_MARK)?.let {
            etMark.setText(it)
            etMark.setSelection(etMark.text.toString().length)
        }
        etMark.addTextChangedListener(object :TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the current length after every change, with a null sequence counted as 0.
                tvCountIndex.text = getString(R.string.text_index, s?.length ?: 0)
            }
        })
        tvCountIndex.text = getString(R.string.text_index, 0)

        requestMarks()
    }

    private fun requestMarks() {
        // The request runs on the IO scheduler and the result is handled on the main thread, since
        // it touches views. An `error` of "0" means success, any other value shows the server
        // message, and a network failure is only logged.
        RetrofitClient.getRetrofit()
            .create(ApiService::class.java)
            .requestMarks()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                if ("0" == it.error) {
                    initMarks(it.items)
                } else {
                    Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                }
            }, Consumer {
                it.printStackTrace()
            })
    }

    private fun initMarks(items: ArrayList<String>?) {
        // A null or empty list leaves the tag layout without an adapter, so no suggestions appear.
        if (items == null || items.isEmpty()) return
        val layoutInflater = LayoutInflater.from(this)
        tflTag.adapter = object : TagAdapter<String>(items) {
            override fun getView(parent: FlowLayout?, position: Int, t: String?): View? {
                return (layoutInflater.inflate(R.layout.item_order_marks_layout, parent, false) as TextView).apply {
                    text = t
                }
            }

        }
        tflTag.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener{
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                // The clicked view is treated as a container, and its first child is read as the
                // inflated `TextView`. A trailing space keeps successive tags apart in the field.
                // Returning true marks the click as handled.
                val tv = (view as? ViewGroup)?.getChildAt(0) as TextView
                etMark.append("${tv.text} ")
                return true
            }

        })
    }

    companion object {

        const val INTENT_PARAM_MARK = "mark"

        @JvmStatic
        fun buildIntent(context: Context, mark: String?): Intent {
            return Intent(context, MarkActivity::class.java).apply {
                mark?.let { putExtra(INTENT_PARAM_MARK, it) }
            }
        }

    }
}
