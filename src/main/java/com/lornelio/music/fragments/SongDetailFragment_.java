package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.muawc.R;
import com.lornelio.music.views.CustomHeaderView;

import unnamed.FragmentBuilderBase;
import unnamed.InjectionHelper;
import unnamed.InjectionTarget;
import unnamed.SongDetailFocusListener2;
import unnamed.ViewFinder;

/**
 * Subclass that reads the "id" argument and binds views by resource id. Instances come from the
 * builder returned by reload().
 */
public final class SongDetailFragment_
    extends SongDetailFragment
    implements ViewFinder, InjectionTarget
{

    private View rootView_;
    private final InjectionHelper injector = new InjectionHelper();

    @Override
    public void a(Bundle savedInstanceState) {
        // This fragment's InjectionHelper is current only while a() runs, and the previous one is
        // restored afterwards. Arguments are read before super.a, so `id` is already set when it
        // runs.
        InjectionHelper parentInjector = InjectionHelper.replaceCurrent(injector);
        injectArguments(savedInstanceState);
        super.a(savedInstanceState);
        InjectionHelper.replaceCurrent(parentInjector);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after e(), so view lookups outside that window give
        // null.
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
        // The root view reference is cleared before the superclass handles e(), so lookups from
        // then on return null.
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

    public static SongDetailFragment_.SongDetailFragmentBuilder reload() {
        return new SongDetailFragment_.SongDetailFragmentBuilder();
    }

    @Override
    public void bindViews(ViewFinder finder) {
        recyclerView = (RecyclerView) finder.findViewById(R.id.recycler_view);
        refreshLayout = (SwipeRefreshLayout) finder.findViewById(R.id.refresh_layout);
        inputText = (EditText) finder.findViewById(R.id.input_text);
        header = (CustomHeaderView) finder.findViewById(R.id.header);
        send = (TextView) finder.findViewById(R.id.send);
        // findViewById can return null here, so the focus listener is attached only when the field
        // exists.
        if (inputText!= null) {
            inputText.setOnFocusChangeListener(new SongDetailFocusListener2(this));
        }
        // Runs only after every view field has been assigned.
        onViewsBound();
    }

    public static class SongDetailFragmentBuilder
        extends FragmentBuilderBase<SongDetailFragment_.SongDetailFragmentBuilder, SongDetailFragment>
    {


        public com.lornelio.music.fragments.SongDetailFragment build() {
            SongDetailFragment_ fragment_ = new SongDetailFragment_();
            fragment_.g(args);
            return fragment_;
        }

        public SongDetailFragment_.SongDetailFragmentBuilder songId(long songId) {
            // Uses the key "id", the same key injectArguments reads.
            args.putLong("id", songId);
            return this;
        }

    }

}
