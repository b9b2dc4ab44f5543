/*
 * Consumer handed out by OrderCommentPresenter.speedScoreConsumer; each Integer it accepts
 * replaces the presenter's speed score, which is multiplied by ten when the comments are
 * submitted.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class OrderCommentSpeedScoreConsumer implements Consumer {
    private final OrderCommentPresenter presenter;

    private OrderCommentSpeedScoreConsumer(OrderCommentPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(OrderCommentPresenter presenter) {
        return new OrderCommentSpeedScoreConsumer(presenter);
    }

    @Override
    public void accept(Object lambdaArg) throws Exception {
        presenter.setSpeedScore((Integer) lambdaArg);
    }
}
