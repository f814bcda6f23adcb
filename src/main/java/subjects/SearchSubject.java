package subjects;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.subjects.PublishSubject;

/**
 * Subscribers get each query sent after they subscribe.
 */
public class SearchSubject<T> extends Observable<T> {
    private final PublishSubject<T> subject = PublishSubject.create();

    public static <T> SearchSubject<T> create() {
        return new SearchSubject<>();
    }

    public void onNext(T query) {
        subject.onNext(query);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        subject.subscribe(observer);
    }
}
