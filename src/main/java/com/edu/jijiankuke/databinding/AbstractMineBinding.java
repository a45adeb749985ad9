/*
 * Gives typed access to a screen made of text rows, a header image and an EduImageButton, for data
 * binding. The subclass passes twenty-two mapped views in constructor order, and fourteen are kept
 * as public final fields. headerBg, imgBanner, lineOne, lineTwo, lineThree, tvClearCacheSize,
 * viewBottom and viewCenter are accepted but dropped.
 */
package com.edu.jijiankuke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.edu.framework.view.clickable.EduImageButton;

public abstract class AbstractMineBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final EduImageButton iBtnGo;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvChangePwd;

  @NonNull
  public final TextView tvClearCache;

  @NonNull
  public final TextView tvErrorBook;

  @NonNull
  public final TextView tvFavouriteFile;

  @NonNull
  public final TextView tvList;

  @NonNull
  public final TextView tvSafe;

  @NonNull
  public final TextView tvUpdateApp;

  @NonNull
  public final View viewTitle;

  /**
   * TvClass, TvLogout and TvUserName are capitalised to match their layout ids, but they are
   * stored in lowercase fields. tvClearCacheSize is passed in but has no field, so this type gives
   * no access to it.
   */
  protected AbstractMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView TvClass, TextView TvLogout, TextView TvUserName, View headerBg,
      EduImageButton iBtnGo, ImageView imgBanner, ImageView imgHeader, View lineOne,
      View lineThree, View lineTwo, TextView tvAboutUs, TextView tvChangePwd, TextView tvClearCache,
      TextView tvClearCacheSize, TextView tvErrorBook, TextView tvFavouriteFile, TextView tvList,
      TextView tvSafe, TextView tvUpdateApp, View viewBottom, View viewCenter, View viewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvClass = TvClass;
    this.tvLogout = TvLogout;
    this.tvUserName = TvUserName;
    this.iBtnGo = iBtnGo;
    this.imgHeader = imgHeader;
    this.tvAboutUs = tvAboutUs;
    this.tvChangePwd = tvChangePwd;
    this.tvClearCache = tvClearCache;
    this.tvErrorBook = tvErrorBook;
    this.tvFavouriteFile = tvFavouriteFile;
    this.tvList = tvList;
    this.tvSafe = tvSafe;
    this.tvUpdateApp = tvUpdateApp;
    this.viewTitle = viewTitle;
  }
}
