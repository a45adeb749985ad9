/*
 * Inflates a ranking row layout into itself, and setViewDate fills its name, rank, experience and
 * avatar views from one RespStudentOrders entry. The constructor must finish before setViewDate
 * runs, because that method reads the context field, which the constructor sets only after
 * inflating.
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

public class ItemRankMineView extends RelativeLayout {
    /**
     * Assigned after initView, which uses its own parameter rather than this field.
     */
    private Context context;
    public TextView nameView;
    public TextView rankingView;
    public TextView experienceView;
    public ImageView portraitView;

    public ItemRankMineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
        this.context = context;
    }

    //布局初始化
    private void initView(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.item_ranking_layout_mine, this);
        nameView = findViewById(R.id.tv_name);
        rankingView = findViewById(R.id.tv_ranking);
        experienceView = findViewById(R.id.tv_experience);
        portraitView = findViewById(R.id.img_portrait);
    }

    public void setViewDate(RespStudentOrders respStudentOrders) {
        nameView.setText(respStudentOrders.getName());
        // Appending an empty string turns the value into text, so setText never receives an int
        // that it would treat as a string resource id.
        rankingView.setText(respStudentOrders.getOrdernum() + "");
        Drawable leftDrawable = context.getResources().getDrawable(R.drawable.icon_star);
        experienceView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        experienceView.setText(respStudentOrders.getNum() + "");

        // The avatar is loaded with the application context rather than this view's context, and
        // the sex value is passed along to the loader.
        GlideImageLoader.loadAvatarImage(AppContext.getContext(), respStudentOrders.getPhoto(), portraitView, false, respStudentOrders.getSex());

    }
}
