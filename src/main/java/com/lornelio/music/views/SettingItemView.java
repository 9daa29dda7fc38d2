package com.lornelio.music.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.muawc.R;

public class SettingItemView extends RelativeLayout
{

  protected TextView infoView;

  protected TextView nameView;
  private String title;

  public SettingItemView(Context paramContext)
  {
    this(paramContext, null);
  }

  public SettingItemView(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, 0);
  }

  public SettingItemView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.SettingItemView);
    this.title = localTypedArray.getString(0);
    localTypedArray.recycle();
  }

  protected void applyTitle()
  {
    if ((this.title != null) && (!TextUtils.isEmpty(this.title)))
      this.nameView.setText(this.title);
  }

  public void setInfoView(String paramString)
  {
    this.infoView.setText(paramString);
  }

  public void setNameView(String paramString)
  {
    this.nameView.setText(paramString);
  }
}
