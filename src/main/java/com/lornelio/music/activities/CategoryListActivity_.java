package com.lornelio.music.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;

import unnamed.ActivityCounter;
import unnamed.IntentBuilderBase;
import unnamed.InjectionHelper;
import unnamed.InjectionTarget;
import unnamed.SongCategory;
import unnamed.ViewFinder;

/**
 * Generated subclass that reads the category extra and injects views before initViews runs.
 */
public final class CategoryListActivity_ extends CategoryListActivity
    implements ViewFinder, InjectionTarget
{


    private final InjectionHelper injectionHelper = new InjectionHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's helper is current only while super.onCreate runs, then the previous one
        // is restored.
        InjectionHelper injectionHelper = InjectionHelper.replaceCurrent(this.injectionHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        InjectionHelper.replaceCurrent(injectionHelper);
        setContentView(R.layout.activity_base_fragment);
    }

    private void initInjection(Bundle savedInstanceState) {
        // Extras are read before injection, so category is set before initViews can use it.
        readExtras();
        InjectionHelper.inject(this);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        injectionHelper.injectViews(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.injectViews(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.injectViews(this);
    }

    public static CategoryListActivity_.Builder intent(Context context)
    {
        return new CategoryListActivity_.Builder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (ActivityCounter.getCount() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void readExtras() {
        Bundle args_ = getIntent().getExtras();
        // With no extras, or no "category" key, the field keeps its current value.
        if (args_!= null) {
            if (args_.containsKey("category")) {
                // The builder stores the category as a Serializable under the same "category" key.
                category = (SongCategory)args_.getSerializable("category");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent rereads the category, but initViews is not run again, so the shown fragment
        // stays the same.
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void onViewChanged(ViewFinder finder)	{
        initViews();
    }


    public static class Builder
        extends IntentBuilderBase<CategoryListActivity_.Builder>
    {

        public Builder(Context context) {
            super(context, CategoryListActivity_.class);
        }

        public CategoryListActivity_.Builder category(SongCategory category) {
            // Must use the same key that readExtras reads.
            return super.put("category", category);
        }

    }

}
