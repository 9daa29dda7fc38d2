/*
 * Shows a list of UserProfile entries in a RecyclerView, one RelationItemView per entry, built
 * from the adapter's context. addRelations appends and setRelations swaps in the caller's list,
 * and each is followed by a full refresh. Binding passes the profile at the row's position to its
 * view.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.views.RelationItemView;
import com.lornelio.music.views.RelationItemView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RelationAdapter extends RecyclerView.Adapter {
  private WeakReference<Context> contextRef;
  /**
   * Starts empty, so no rows show until data arrives.
   */
  private List<UserProfile> relations = new ArrayList<>();

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindHolder((RelationHolder) holder, position);
  }

  public RelationAdapter(Context context) {
    contextRef = new WeakReference<>(context);
  }

  public RelationHolder createHolder(ViewGroup parent, int viewType) {
    RelationItemView view = RelationItemView_.build(contextRef.get());
    return new RelationHolder(view);
  }

  public void bindHolder(RelationHolder holder, int position) {
    holder.view.setData(relations.get(position));
  }

  public void addRelations(List<UserProfile> datas) {
    relations.addAll(datas);
    notifyDataSetChanged();
  }

  public void setRelations(List<UserProfile> datas) {
    // Stores the given list by reference, so a later addRelations appends into the caller's list.
    this.relations = datas;
    notifyDataSetChanged();
  }

  @Override public int getItemCount() {
    return relations.size();
  }

  public class RelationHolder extends RecyclerView.ViewHolder {
    public RelationItemView view;

    public RelationHolder(View view) {
      super(view);
      this.view = (RelationItemView) view;
    }
  }
}
