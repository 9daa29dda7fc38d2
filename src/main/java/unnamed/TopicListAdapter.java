/*
 * Shows TopicItem entries in a RecyclerView, one TopicListItemView per entry, built from the
 * adapter's context. addTopics appends and setTopics swaps in the caller's list, and each is
 * followed by a full refresh. Binding hands the topic at the row's position to its view.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.views.TopicListItemView;
import com.lornelio.music.views.TopicListItemView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TopicListAdapter extends RecyclerView.Adapter {
  private WeakReference<Context> contextRef;
  /**
   * Starts empty, so no rows show until data arrives.
   */
  private List<TopicItem> topics = new ArrayList<>();

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindHolder((TopicListItemHolder) holder, position);
  }

  public TopicListAdapter(Context context) {
    contextRef = new WeakReference<>(context);
  }

  public TopicListItemHolder createHolder(ViewGroup parent, int viewType) {
    TopicListItemView view = TopicListItemView_.build(contextRef.get());
    return new TopicListItemHolder(view);
  }

  public void bindHolder(TopicListItemHolder holder, int position) {
    holder.view.setData(topics.get(position));
  }

  public void addTopics(List<TopicItem> datas) {
    topics.addAll(datas);
    notifyDataSetChanged();
  }

  public void setTopics(List<TopicItem> datas) {
    // Stores the given list by reference, so a later addTopics appends into the caller's list.
    this.topics = datas;
    notifyDataSetChanged();
  }

  @Override public int getItemCount() {
    return topics.size();
  }

  public class TopicListItemHolder extends RecyclerView.ViewHolder {
    public TopicListItemView view;

    public TopicListItemHolder(View view) {
      super(view);
      this.view = (TopicListItemView) view;
    }
  }
}
