package unnamed;

import com.chad.library.adapter.base.listener.OnItemClickListener;

/** A tap on a BaseQuickAdapter row. */
public interface ItemClickListener extends OnItemClickListener {
}
