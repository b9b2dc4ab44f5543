/*
 * Consumer handed out by OrderCommentPresenter.packagingScoreConsumer; each Integer it accepts
 * replaces the presenter's packaging score, which is multiplied by ten when the comments are
 * submitted.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class OrderCommentPackagingScoreConsumer implements Consumer {
    private final OrderCommentPresenter presenter;

    private OrderCommentPackagingScoreConsumer(OrderCommentPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(OrderCommentPresenter presenter) {
        return new OrderCommentPackagingScoreConsumer(presenter);
    }

    @Override
    public void accept(Object lambdaArg) throws Exception {
        presenter.setPackagingScore((Integer) lambdaArg);
    }
}
