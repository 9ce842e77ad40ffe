/*
 * Binds the item view with DataBindingUtil once, when the holder is built, and keeps the nullable
 * binding for adapter code.
 */
package app.adapter.holder

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class BindingViewHolder<BD : ViewDataBinding>(view: View) : BaseViewHolder(view) {
    /**
     * 绑定视图
     */
    val binding: BD? = DataBindingUtil.bind<BD>(view)
}
