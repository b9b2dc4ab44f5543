/*
 * Consumer handed out by OrderCommentPresenter.serviceScoreConsumer; each Integer it accepts
 * replaces the presenter's service score, which is multiplied by ten when the comments are
 * submitted.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class OrderCommentServiceScoreConsumer implements Consumer {
    private final OrderCommentPresenter presenter;

    private OrderCommentServiceScoreConsumer(OrderCommentPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(OrderCommentPresenter presenter) {
        return new OrderCommentServiceScoreConsumer(presenter);
    }

    @Override
    public void accept(Object lambdaArg) throws Exception {
        presenter.setServiceScore((Integer) lambdaArg);
    }
}
