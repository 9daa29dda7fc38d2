package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;

import unnamed.FragmentBuilderBase;
import unnamed.InjectionHelper;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;

/**
 * This subclass wires in views for ClassifyFragment. It reads no arguments, so the builder carries
 * only what FragmentBuilderBase holds.
 */
public final class ClassifyFragment_
    extends ClassifyFragment
    implements ViewFinder, InjectionTarget
{
    private View rootView_;
    private final InjectionHelper injectionHelper_ = new InjectionHelper();

    public static ClassifyFragment_.ClassifyFragmentBuilder builder() {
        return new ClassifyFragment_.ClassifyFragmentBuilder();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        // The fragment is registered while its own helper is current. The previous helper is
        // restored once super returns.
        InjectionHelper previousContext_ = InjectionHelper.replaceCurrent(injectionHelper_);
        injectDependencies(savedInstanceState);
        super.a(savedInstanceState);
        InjectionHelper.replaceCurrent(previousContext_);
    }

    @Override
    public View findViewById(int id) {
        // This returns null outside the window between storing and clearing the root view.
        return (rootView_ == null)?null:rootView_.findViewById(id);
    }

    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView_ = super.a(layoutInflater, viewGroup, savedInstanceState);
        return rootView_;
    }

    @Override
    public void e() {
        // The root reference is cleared before super runs.
        rootView_ = null;
        super.e();
    }

    private void injectDependencies(Bundle savedInstanceState) {
        InjectionHelper.register((InjectionTarget) this);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // Views are handed out only after super has finished with the view.
        injectionHelper_.notifyViewsReady((ViewFinder) this);
    }

    @Override
    public void injectViews(ViewFinder finder) {
        this.recyclerView = ((RecyclerView) finder.findViewById(R.id.recycler_view));
        this.refreshLayout = ((SwipeRefreshLayout) finder.findViewById(R.id.refresh_layout));
        // lazyLoad runs only after both view fields are assigned.
        this.lazyLoad();
    }

    public static class ClassifyFragmentBuilder
        extends FragmentBuilderBase<ClassifyFragment_.ClassifyFragmentBuilder, ClassifyFragment>
    {

        public ClassifyFragment build() {
            ClassifyFragment_ fragment_ = new ClassifyFragment_();
            fragment_.g(args);
            return fragment_;
        }

    }

}
