/*
 * A text field whose value is picked from a drop-down list instead of typed. Touching it, or
 * pressing Space, opens a popup that lists blankItems. Picking an entry writes its text into the
 * field, tells the listener and closes the popup. The showing flag is set when the popup opens and
 * cleared by its dismiss callback, so repeated touches don't reopen it. Losing focus also closes
 * the popup, and every key except the navigation keys is swallowed.
 */
package com.edu.billflow.view.blank;

import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.edu.billflow.BillFlowLayouts;
import com.edu.billflow.BillFlowViewIds;
import com.edu.billflow.data.rule.BlankItemData;
import com.edu.framework.util.KeyboardUtils;

import java.util.List;

/**
 * 空白输入项视图，在BlankEditText基础上，弹出下拉列表框让用户选择
 */
public class BlankSelectView extends BlankEditText implements View.OnTouchListener {

	private OnBlankSelectListener listener;

	private List<BlankItemData> blankItems;

	/**
	 * 弹出下拉单
	 */
	private PopupWindow popupWindow;

	/**
	 * True from showPopup until the popup reports dismissal, whether chooseBlank or a focus loss
	 * closed it.
	 */
	private boolean showing = false;

	private Context context;

	/**
	 * 选择选项事件监听器
	 */
	public interface OnBlankSelectListener {

		/**
		 * 选中选项
		 */
		void onBlankSelected(BlankItemData blank);
	}

	public BlankSelectView(Context context, int stem, int drawableRight) {
		super(context, stem, drawableRight);
		this.context = context;
		setOnTouchListener(this);
	}

	/**
	 * Both the list's item click and an item text's touch-up reach this; popupWindow is non-null
	 * here because both come from inside the open popup.
	 */
	private void chooseBlank(BlankItemData blank) {
		setText(blank.getBlankText());
		if (listener != null) {
			listener.onBlankSelected(blank);
		}
		popupWindow.dismiss();
	}

	/**
	 * 构建列表项
	 */
	private void setupList(View v) {
		RecyclerView recycleView = (RecyclerView) v.findViewById(BillFlowViewIds.recycleVuew);

		LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
		mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recycleView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
		recycleView.setLayoutManager(mLinearLayoutManager);

		// A new content view, decoration and adapter are built each time the popup opens, so the
		// list shows blankItems as they are at that moment.
		BlankItemAdapter adapter = new BlankItemAdapter(BillFlowLayouts.item_select_blank_text);
		adapter.setNewData(blankItems);
		recycleView.setAdapter(adapter);

		adapter.setOnItemClickListener(
				(quickAdapter, view, position) -> onItemClick(quickAdapter, view, position)
		);
	}

	private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
		// position indexes blankItems directly because the adapter was given that same list.
		chooseBlank(blankItems.get(position));
	}

	/**
	 * 下拉窗口关闭之后标记
	 */
	private void onPopupDismissed() {
		showing = false;
	}

	/**
	 * 弹出下拉列表
	 */
	private void showPopup(View v) {
		if (!this.isFocusable()) {
			return;
		}
		if (!showing) {
			showing = true;
			// The popup is created once and reused, so its dismiss listener is attached only once.
			if (popupWindow == null) {
				popupWindow = new PopupWindow(context);
				popupWindow.setOnDismissListener(
						() -> onPopupDismissed()
				);
			}
			popupWindow.setWidth(this.getWidth());
			popupWindow.setFocusable(true);
			// 点击其他地方不消失
			popupWindow.setOutsideTouchable(false);

			View view = View.inflate(context, BillFlowLayouts.window_select_blank, null);
			popupWindow.setContentView(view);

			setupList(view);
			popupWindow.showAsDropDown(v);
		}

	}

	/**
	 * Enter, Escape, Back, arrow and page keys are passed on unhandled; every other key is swallowed so
	 * no text can be typed, and Space opens the list on key-down only.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		int keyCode = event.getKeyCode();
		switch (keyCode) {
		case KeyEvent.KEYCODE_ENTER:
		case KeyEvent.KEYCODE_NUMPAD_ENTER:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_PAGE_UP:
		case KeyEvent.KEYCODE_PAGE_DOWN:
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_ESCAPE:
		case KeyEvent.KEYCODE_BACK:
			break;
		default:
			// 空格键弹出下拉列表，其余按键被拦截
			if (keyCode == KeyEvent.KEYCODE_SPACE) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					showPopup(this);
				}
			}
			// Consuming the event without calling super keeps BlankEditText from receiving text;
			// Space is consumed on key-up too, but only key-down opens the list.
			return true;
		}

		// These keys are reported as unhandled without going through this view's own key handling.
		return false;
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		// Dismissing fires onPopupDismissed, which lets the next touch open the list again.
		if (!focused && popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Runs for every motion event of a gesture; the showing flag keeps this to one popup, and
		// returning true keeps touches from the underlying text field.
		this.requestFocus();
		KeyboardUtils.hideKeyboardForView(v);
		showPopup(v);
		return true;
	}

	/**
	 * 设置填空事件监听器
	 */
	public void setBlankSelectListener(OnBlankSelectListener listener) {
		this.listener = listener;
	}

	class BlankItemAdapter extends BaseQuickAdapter<BlankItemData, BaseViewHolder> {

		public BlankItemAdapter(int layoutResId) {
			super(layoutResId);
		}

		@Override
		protected void convert(BaseViewHolder helper, BlankItemData item) {
			int textId = BillFlowViewIds.text;
			helper.setText(textId, item.getBlankText());
			helper.getView(textId).setOnTouchListener(
					(View v, MotionEvent event) -> onItemTouch(item, v, event)
			);
		}

		/**
		 * Returns false so the touch is not consumed and the row still sees it; the item is chosen
		 * on ACTION_UP.
		 */
		private boolean onItemTouch(BlankItemData item, View v, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_UP) {
				chooseBlank(item);
			}
			return false;
		}
	}
}
