package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;
import com.lornelio.music.views.CategoryPopupView;
import com.lornelio.music.views.CustomHeaderView;

import unnamed.CategoryDetailReloadClickListener;
import unnamed.FragmentBuilderBase;
import unnamed.InjectionHelper;
import unnamed.InjectionTarget;
import unnamed.SongCategory;
import unnamed.ViewFinder;

/**
 * This subclass wires in views and arguments. build() creates this class, so the injection steps
 * below run for fragments made by the builder.
 */
public final class CategoryDetailFragment_
    extends CategoryDetailFragment
    implements ViewFinder, InjectionTarget
{
    private View rootView_;
    private final InjectionHelper injectionHelper_ = new InjectionHelper();

    public static CategoryDetailFragment_.CategoryDetailFragmentBuilder builder() {
        return new CategoryDetailFragment_.CategoryDetailFragmentBuilder();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        // The arguments are injected and registered while this fragment's helper is current, and
        // before super runs, so `category` is already set when the base code continues. The
        // previous helper is put back afterwards.
        InjectionHelper previousContext_ = InjectionHelper.replaceCurrent(injectionHelper_);
        injectDependencies(savedInstanceState);
        super.a(savedInstanceState);
        InjectionHelper.replaceCurrent(previousContext_);
    }

    @Override
    public View findViewById(int id) {
        // This returns null before the root view is stored and after e() has cleared it.
        return (rootView_ == null)?null:rootView_.findViewById(id);
    }

    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView_ = super.a(layoutInflater, viewGroup, savedInstanceState);
        return rootView_;
    }

    @Override
    public void e() {
        // The reference is dropped before super runs, so lookups made during teardown find
        // nothing.
        rootView_ = null;
        super.e();
    }

    private void injectDependencies(Bundle savedInstanceState) {
        InjectionHelper.register((InjectionTarget) this);
        injectFragmentArguments();
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // Views are handed out only after super has finished with the view.
        injectionHelper_.notifyViewsReady((ViewFinder) this);
    }

    @Override
    public void injectViews(ViewFinder finder) {
        this.refreshLayout = ((SwipeRefreshLayout) finder.findViewById(R.id.refresh_layout));
        this.recyclerView = ((RecyclerView) finder.findViewById(R.id.recycler_view));
        this.overlayView = ((View) finder.findViewById(R.id.overlay));
        this.headerView = ((CustomHeaderView) finder.findViewById(R.id.header));
        this.popupView = ((CategoryPopupView) finder.findViewById(R.id.popup));
        // The overlay listener is attached only when the layout has an overlay view.
        if (this.overlayView!= null) {
            this.overlayView.setOnClickListener(new CategoryDetailReloadClickListener(this));
        }
        // lazyLoad comes last, after every view field is assigned, because initViews and loadData
        // use them.
        this.lazyLoad();
    }

    private void injectFragmentArguments() {
        Bundle args = i();
        // If there are no arguments or no "category" key, `category` stays null and initViews will
        // fail on it.
        if (args!= null) {
            if (args.containsKey("category")) {
                this.category = ((SongCategory) args.getSerializable("category"));
            }
        }
    }

    public static class CategoryDetailFragmentBuilder
        extends FragmentBuilderBase<CategoryDetailFragment_.CategoryDetailFragmentBuilder, CategoryDetailFragment>
    {

        public CategoryDetailFragment build() {
            CategoryDetailFragment_ fragment_ = new CategoryDetailFragment_();
            fragment_.g(args);
            return fragment_;
        }

        public CategoryDetailFragment_.CategoryDetailFragmentBuilder withCategory(SongCategory category) {
            // This is the same key that injectFragmentArguments reads back.
            args.putSerializable("category", category);
            return this;
        }

    }

}
