// Stand-in: merged small lambdas under a library's package name; kind 19 ends the messaging service bind with its result code, 403; kind 15 tells whether a cursor has a row.
package androidx.constraintlayout.core.state;

import android.database.Cursor;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class f_2<T> implements Continuation<T, Object>, a3.SQLiteEventStore.Function<Object, Object> {
    public final int kind;

    public f_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object then(Task<T> task) {
        return 403;
    }

    @Override
    public Object apply(Object cursor) {
        return ((Cursor) cursor).moveToNext();
    }
}
