package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;
import com.lornelio.music.views.CustomHeaderView;

import unnamed.FragmentBuilderBase;
import unnamed.InjectionHelper;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;

/**
 * Subclass that reads the "id" argument and binds the header, list and refresh layout. Instances
 * come from the builder returned by reload().
 */
public final class TopicDetailFragment_
    extends TopicDetailFragment
    implements ViewFinder, InjectionTarget
{

    private View rootView_;
    private final InjectionHelper injector = new InjectionHelper();

    @Override
    public void a(Bundle savedInstanceState) {
        // This fragment's InjectionHelper is current only while a() runs, and the previous one is
        // restored afterwards. `id` is set before super.a runs.
        InjectionHelper parentInjector = InjectionHelper.replaceCurrent(injector);
        injectArguments(savedInstanceState);
        super.a(savedInstanceState);
        InjectionHelper.replaceCurrent(parentInjector);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after e(). Lookups outside that window give null.
        if (rootView_ == null) {
            return null;
        } else {
            return rootView_.findViewById(id);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        return rootView_;
    }

    @Override
    public void e() {
        // The root view reference is cleared before the superclass handles e().
        rootView_ = null;
        super.e();
    }

    private void injectArguments(Bundle savedInstanceState) {
        InjectionHelper.registerTarget(this);
        Bundle args = i();
        if (args != null) {
            // If the argument is absent, `id` keeps its current value (0 on a new instance).
            if (args.containsKey("id")) {
                id = args.getLong("id");
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound only after the superclass has finished onViewCreated.
        injector.injectViews(this);
    }

    public static TopicDetailFragment_.TopicDetailFragmentBuilder reload() {
        return new TopicDetailFragment_.TopicDetailFragmentBuilder();
    }

    @Override
    public void bindViews(ViewFinder finder) {
        refreshLayout = (SwipeRefreshLayout) finder.findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) finder.findViewById(R.id.recycler_view);
        header = (CustomHeaderView) finder.findViewById(R.id.header);
        // Runs only after all three view fields have been assigned.
        onViewsBound();
    }

    public static class TopicDetailFragmentBuilder
        extends FragmentBuilderBase<TopicDetailFragment_.TopicDetailFragmentBuilder, TopicDetailFragment>
    {


        public com.lornelio.music.fragments.TopicDetailFragment build() {
            TopicDetailFragment_ fragment_ = new TopicDetailFragment_();
            fragment_.g(args);
            return fragment_;
        }

        public TopicDetailFragment_.TopicDetailFragmentBuilder topicId(long topicId) {
            // Uses the key "id", the same key injectArguments reads.
            args.putLong("id", topicId);
            return this;
        }

    }

}
