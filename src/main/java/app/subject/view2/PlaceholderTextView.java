/*
 * A SubjectPage implemented as a red, centred text label that fills its parent. It can be shown
 * wherever a page is expected without carrying a subject. Every callback does nothing; isLocked,
 * nextOption and prevOption return false, getScore returns 0, and getView returns the label
 * itself.
 */
package app.subject.view2;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import app.subject.view.SubjectListener;
import app.subject.view.SubjectPage;
import app.ui.dimen.DimenRes;

import java.util.ArrayList;

public class PlaceholderTextView extends AppCompatTextView implements SubjectPage {

    public void setChoosePicPath(ArrayList<String> paths) {

    }

    @Override
    public void onActiveChanged(boolean isActive) {

    }

    @Override
    public boolean isLocked() {
        // As a result, this page never reports a lock or handles option navigation, and it adds
        // nothing to a score total.
        return false;
    }

    @Override
    public void onStop() {

    }

    @Override
    public void setSubjectListener(SubjectListener listener) {

    }

    @Override
    public float getScore() {
        return 0;
    }

    @Override
    public void onDragStateChanged(boolean isVisible, int fraction) {

    }

    @Override
    public void focusTab(boolean gainFocus, int subIndex) {

    }

    @Override
    public void onResume() {
    }

    @Override
    public boolean nextOption() {
        return false;
    }

    @Override
    public boolean prevOption() {
        return false;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void applyRAnswer() {

    }

    @Override
    public View getView() {
        // The label is its own page view, so no separate layout is inflated.
        return this;
    }

    @Override
    public void reset() {

    }

    @Override
    public void setShortcutMode(boolean shortcutMode) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void handleShortcut(int type, int keyCode) {

    }

    @Override
    public void saveAnswer() {

    }

    public PlaceholderTextView(Context context, String text) {
        super(context);
        setText(text);
        // It fills its parent in both directions, and gravity centres the text within that area.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setGravity(Gravity.CENTER);
        setTextColor(Color.RED);
        // getDimension already returns pixels, so the pixel unit keeps the resource size from
        // being scaled a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DimenRes.txt_size_large));
    }

    @Override
    public void showAnswer() {

    }
}
