/*
 * Renders one top-of-ranking entry. The constructor inflates the layout and looks up the name,
 * total and head views, and setViewDate then fills them from a RespStudentOrders entry, showing
 * the total beside a star icon.
 */
package com.edu.jijiankuke.fgmine.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.framework.app.AppContext;
import com.edu.framework.image.GlideImageLoader;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgmine.model.http.bean.RespStudentOrders;

public class ItemRankTopThreeView  extends RelativeLayout {
    private Context context;
    public TextView nameView;
    public TextView totalView;
    public ImageView headView;

    public ItemRankTopThreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
        this.context = context;

    }

    //布局初始化
    private void initView(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.item_rank_top_three, this);

        nameView = findViewById(R.id.tv_name);
        totalView = findViewById(R.id.tv_total);
        headView = findViewById(R.id.img_head);
    }

    public void setViewDate(RespStudentOrders respStudentOrders) {
        nameView.setText(respStudentOrders.getName());
        // Concatenating with an empty string turns the count into text, avoiding the setText
        // overload that takes a resource id.
        totalView.setText(respStudentOrders.getNum() + "");
        Drawable leftDrawable = context.getResources().getDrawable(R.drawable.icon_star);
        totalView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        // The launcher icon is set first and stays shown unless the avatar load below replaces it.
        headView.setImageResource(R.drawable.ic_launcher);


        GlideImageLoader.loadAvatarImage(AppContext.getContext(), respStudentOrders.getPhoto(), headView, false, respStudentOrders.getSex());
    }

}
