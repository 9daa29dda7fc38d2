package unnamed;

/**
 * Per-comment actions; each callback receives the comment acted on.
 */
public interface CommentActionListener {
    //评论回复
    void onCommentReply(Comment comment);
    //评论删除
    void onCommentDelete(Comment comment);
    //评论赞
    void onCommentLike(Comment comment);
}
