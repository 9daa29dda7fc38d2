/*
 * Binds CategoryDetailFragment to its inflated layout at runtime. During onCreate it registers
 * itself with its own notifier and reads the "category" argument. onCreateView keeps the root view
 * so that findViewById can search it. onViewCreated fires the notifier, and onViewChanged then
 * assigns every view field and the overlay's click listener before starting the lazy load. This
 * binding runs once for each view the fragment creates. Instances come from builder(), which
 * stores the category under the same "category" key.
 */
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

import unnamed.CategoryDetailOverlayClickListener;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.SongCategory;
import org.androidannotations.api.view.HasViews;

public final class CategoryDetailFragment_
    extends CategoryDetailFragment
    implements HasViews, OnViewChangedListener
{
    /**
     * Holds the root returned by onCreateView and is cleared again in onDestroyView.
     */
    private View rootView_;
    /**
     * A notifier owned by this instance. It collects the listener registered during onCreate and
     * is fired from onViewCreated.
     */
    private final OnViewChangedNotifier injectionHelper_ = new OnViewChangedNotifier();

    public static CategoryDetailFragment_.CategoryDetailFragmentBuilder builder() {
        return new CategoryDetailFragment_.CategoryDetailFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's helper the current notifier and returns the
        // previous one, so the registration in injectDependencies lands on this helper. The
        // restore afterwards keeps later registrations elsewhere from landing on this fragment's
        // helper.
        OnViewChangedNotifier previousContext_ = OnViewChangedNotifier.replaceNotifier(injectionHelper_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousContext_);
    }

    @Override
    public View findViewById(int id) {
        // This returns null before the root view is stored and after onDestroyView() has cleared it.
        return (rootView_ == null)?null:rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Stored before it is returned, so findViewById works by the time onViewCreated fires.
        rootView_ = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super runs, so any lookup from this point on returns null.
        rootView_ = null;
        super.onDestroyView();
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated. It calls onViewChanged with this fragment as the
        // finder, and the finder searches rootView_.
        injectionHelper_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // A missing id gives null, and casting null does not fail, so a layout without one of
        // these views leaves that field null.
        this.refreshLayout = ((SwipeRefreshLayout) finder.findViewById(R.id.refresh_layout));
        this.recyclerView = ((RecyclerView) finder.findViewById(R.id.recycler_view));
        this.overlayView = finder.findViewById(R.id.overlay);
        this.headerView = ((CustomHeaderView) finder.findViewById(R.id.header));
        this.popupView = ((CategoryPopupView) finder.findViewById(R.id.popup));
        if (this.overlayView!= null) {
            // The overlay gets its click listener only when the layout has an overlay view.
            this.overlayView.setOnClickListener(new CategoryDetailOverlayClickListener(this));
        }
        // lazyLoad comes last, after every view field is assigned, because setupViews and loadData
        // use them.
        this.lazyLoad();
    }

    private void injectFragmentArguments() {
        Bundle args = getArguments();
        // If there are no arguments or no "category" key, `category` stays null and setupViews will
        // fail on it.
        if (args!= null) {
            if (args.containsKey("category")) {
                this.category = ((SongCategory) args.getSerializable("category"));
            }
        }
    }

    public static class CategoryDetailFragmentBuilder
        extends FragmentBuilder<CategoryDetailFragment_.CategoryDetailFragmentBuilder, CategoryDetailFragment>
    {

        public CategoryDetailFragment build() {
            // Creates the subclass, so the binding above runs, and returns it typed as the base
            // fragment.
            CategoryDetailFragment_ fragment_ = new CategoryDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public CategoryDetailFragment_.CategoryDetailFragmentBuilder withCategory(SongCategory category) {
            // This has to use the same key that injectFragmentArguments reads. Otherwise category
            // stays null.
            args.putSerializable("category", category);
            return this;
        }

    }

}
