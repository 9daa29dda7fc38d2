/*
 * Builds a discovery screen with one banner row on top and then one row per playlist. Position 0
 * is always the banner row (type 1), bound to the whole banners list, and position p > 0 maps to
 * playLists[p - 1] (type 2). Banners and playlists are set independently: each setter stores the
 * given list and redraws every row, while addPlayLists appends to the current list for paging.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.models.PlayList;
import com.lornelio.music.views.DiscoverBannerView;
import com.lornelio.music.views.DiscoverBannerView_;
import com.lornelio.music.views.PlayListItemView;
import com.lornelio.music.views.PlayListItemView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DiscoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = DiscoverAdapter.class.getSimpleName();
    /**
     * Both lists are stored by reference in the setters, so addPlayLists also grows the list the
     * caller passed to setPlayLists.
     */
    public List<PlayList> playLists = new ArrayList<>();
    public List<BannerModel> banners = new ArrayList<>();

    private WeakReference<Context> contextRef;

    public DiscoverAdapter(Context context) {
        contextRef = new WeakReference<Context>(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (type) {
            case 1:
                viewHolder = new BannerViewHolder(DiscoverBannerView_.build(contextRef.get()));
                break;
            case 2:
                PlayListItemView playListItemView = PlayListItemView_.build(contextRef.get());
                viewHolder = new PlayListViewHolder(playListItemView);
                break;
            default:
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof BannerViewHolder) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) viewHolder;
            // The banner view receives the whole banner list at once rather than a single entry.
            bannerViewHolder.bannerView.setData(banners);
        }
        if (viewHolder instanceof PlayListViewHolder) {
            PlayListViewHolder playListViewHolder = (PlayListViewHolder) viewHolder;
            // Shifted by one for the banner row: position 1 shows playLists[0].
            playListViewHolder.playListItemView.setData(playLists.get(position - 1));
        }
    }

    public void setBanners(List<BannerModel> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }

    public void setPlayLists(List<PlayList> playLists) {
        this.playLists = playLists;
        notifyDataSetChanged();
    }

    public void addPlayLists(List<PlayList> playLists) {
        this.playLists.addAll(playLists);
        notifyDataSetChanged();
    }

    //判断是头部还是item
    public boolean isHeaderPosition(int position) {
        return position == 0;
    }

    @Override
    public int getItemCount() {
        // Always one more than the number of playlists, so the banner row stays even with no
        // playlists and no banners.
        return playLists.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderPosition(position) ? 1 : 2;
    }


    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public DiscoverBannerView bannerView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            bannerView = (DiscoverBannerView) itemView;
        }
    }

    public class PlayListViewHolder extends RecyclerView.ViewHolder {
        public PlayListItemView playListItemView;

        public PlayListViewHolder(View itemView) {
            super(itemView);
            playListItemView = (PlayListItemView) itemView;
        }
    }
}
