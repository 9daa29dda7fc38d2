/*
 * A settings row with a name and an info text; the name can come from the itemTitle attribute in
 * XML.
 */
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

  public SettingItemView(Context context)
  {
    // The shorter constructors chain to the three-argument one, so the title attribute is read in
    // every case.
    this(context, null);
  }

  public SettingItemView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public SettingItemView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);
    this.title = typedArray.getString(R.styleable.SettingItemView_itemTitle);
    // The TypedArray is recycled right after reading, as Android requires of obtained styled
    // attributes.
    typedArray.recycle();
  }

  protected void applyTitle()
  {
    // A missing or empty title leaves the name text from the layout untouched.
    if ((this.title != null) && (!TextUtils.isEmpty(this.title)))
      this.nameView.setText(this.title);
  }

  public void setInfoView(String text)
  {
    this.infoView.setText(text);
  }

  public void setNameView(String text)
  {
    this.nameView.setText(text);
  }
}
