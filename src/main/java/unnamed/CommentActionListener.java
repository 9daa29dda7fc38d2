/*
 * Callback contract for reacting to added replies, added full-song comments and deleted comments.
 */
package unnamed;

public interface CommentActionListener {
    //评论回复
    void onCommentAdded(Comment comment);
    //完整歌曲的新评论，置顶
    void onFullSongCommentAdded(Comment comment);
    //评论删除
    void onCommentDeleted(Comment comment);
}
