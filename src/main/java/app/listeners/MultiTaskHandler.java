/*
 * Implements eight unrelated callback interfaces on one class. Each instance holds a single owner
 * object and an integer kind. Activity results, dialog actions and the event-store or network
 * function all branch on kind, while the remaining methods ignore it and always cast the owner to
 * one fixed type. The kind-8 function posts a gzipped JSON batch over HttpURLConnection and turns
 * the outcome into a response object with a status code, an optional redirect URL and a wait time.
 * The other function kind clears dropped-event counts in the SQLite store. The creator must pair
 * owner, kind and the interface that will actually be called.
 */
package app.listeners;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.dalvavia.com.account.Login;
import app.dalvavia.com.account.Settings;
import app.dalvavia.com.games.GuessWord;
import app.dalvavia.com.games.ImagepuzzleCat;
import app.dalvavia.com.games.Lotto;
import app.dalvavia.com.games.Quiz;

import com.applovin.exoplayer2.i.c_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.encoders.EncodingException;
import com.alrebex.ow.core.base.BaseOWRefreshEngine;
import com.alrebex.rcommonlib.tools.rqueue.Doable;
import com.alrebex.rcommonlib.tools.rqueue.RQueue;

import dialogs.ActionDialog;

import app.dalvavia.com.games.Quiz.QuizCallback;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.network.QuizQuestionLoader;
import app.network.ServerConfig;

/**
 * Shared callback whose behaviour is selected by {@link #kind}.
 */
public final class MultiTaskHandler implements
        ActivityResultCallback,
        OnCompleteListener,
        com.google.android.datatransport.runtime.retries.Function,
        ActionDialog.OnActionListener,
        com.applovin.exoplayer2.c.i.a_2,
        a3.SQLiteEventStore.Function,
        Doable,
        io.reactivex.functions.Consumer
{
    /**
     * What owner holds depends on kind and on which interface method is called. A mismatch
     * throws ClassCastException at the cast.
     */
    public final java.lang.Object owner;
    /**
     * Branches are selected in onActivityResult (0, 4, other), onAction (3, other) and apply (8,
     * other); accept, onComplete, doing and releaseOutputBuffer never read it.
     */
    public final int kind;

    public MultiTaskHandler(final Object owner, final int kind)
    {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void releaseOutputBuffer(final com.applovin.exoplayer2.c.i buffer)
    {
        // Forwards the owner and the buffer, cast to its concrete type, to a static helper.
        c_2.a((c_2) this.owner, (com.applovin.exoplayer2.i.k_2) buffer);
    }

    @Override
    public final void onActivityResult(final java.lang.Object result)
    {
        switch (this.kind)
        {
            case 0:
                Login login = (Login) this.owner;
                ActivityResult loginResult = (ActivityResult) result;
                login.getClass();
                // Only result code 8 closes the login screen; any other code leaves it open.
                if (loginResult.getResultCode() == 8)
                    login.finish();
                break;
            case 4:
                ImagepuzzleCat puzzle = (ImagepuzzleCat) this.owner;
                ActivityResult puzzleResult = (ActivityResult) result;
                // The result code itself is added as points; for example, 5 points plus a result
                // code of 3 gives 8, and the view then shows "8".
                puzzle.points = puzzle.points + puzzleResult.getResultCode();
                puzzle.pointsView.setText(java.lang.String.valueOf(puzzle.points));
                break;
            default:
                Lotto lotto = (Lotto) this.owner;
                ActivityResult lottoResult = (ActivityResult) result;
                lotto.getClass();
                // The balance is updated only when the code is 8 and an Intent is attached.
                // parseInt throws NumberFormatException if the "balance" extra is missing or not a
                // whole number.
                if (lottoResult.getResultCode() == 8)
                    if (lottoResult.getData()!=null){
                        java.lang.String newBalance = lottoResult.getData().getStringExtra("balance");
                        lotto.balance = java.lang.Integer.parseInt(newBalance);
                        lotto.balanceView.setText(newBalance);
                    }
                break;
        }
    }

    @Override
    public final void onAction()
    {
        // Id 3 expects a GuessWord callback. Every other id expects a QuizCallback.
        switch (this.kind)
        {
            case 3:
                GuessWord.SkipAction callback = (GuessWord.SkipAction) this.owner;
                callback.getClass();
                GuessWord guessWord = callback.game;
                guessWord.nextRound();
                guessWord.dialog.dismiss();
                break;
            default:
                QuizCallback handler = (QuizCallback) this.owner;
                handler.getClass();
                Quiz quiz = handler.owner;
                java.lang.String quizId = quiz.quizId;
                // Each reload gets its own new QuizCallback. The dialog is dismissed once
                // loadConfig returns.
                QuizCallback nextHandler = new QuizCallback(quiz);
                ServerConfig.loadConfig(quiz, new QuizQuestionLoader(quiz, quizId, nextHandler));
                quiz.dialog.dismiss();
                break;
        }
    }

    @Override
    public final java.lang.Object apply(final java.lang.Object argument)
    {
        try
        {
            switch (this.kind)
            {
                case 8:
                {
                    final r2.b_2.a_2 request = (r2.b_2.a_2) argument;
                    final r2.b_2 cctTransportBackend = (r2.b_2) this.owner;
                    cctTransportBackend.getClass();
                    final URL url = request.a;
                    if (Log.isLoggable(x2.LogTag.getTag("CctTransportBackend"), 4))
                        java.lang.String.format("Making request to: %s", url);
                    // The connection opens here, but the request is only sent when the output
                    // stream is requested inside the try below.
                    final HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
                    // 30000 ms connect timeout; the read timeout is taken from the backend object
                    // instead.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(cctTransportBackend.g);
                    connection.setDoOutput(true);
                    // Redirects are not followed automatically; 301, 302 and 307 are handled
                    // further down by returning the Location.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", java.lang.String.format("datatransport/%s android/", "3.1.8"));
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    final java.lang.String apiKey = request.c;
                    // The API key header is added only when the request carries one.
                    if (apiKey != null)
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);

                    // Write the gzipped JSON body; connection and encoding failures map to 500 and 400.
                    try (OutputStream outputStream = connection.getOutputStream();
                         OutputStream gzipped = new GZIPOutputStream(outputStream))
                    {
                        // Closing the try-with-resources finishes the GZIP stream, which writes
                        // the gzip trailer before the response is read.
                        final r4.d_2 encoder = cctTransportBackend.a;
                        final s2.g_2 batch = request.b;
                        final BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gzipped));
                        final r4.e_2 config = encoder.a;
                        final r4.f_2 writer = new r4.f_2(bufferedWriter, config.a, config.b, config.c, config.d);
                        // The batch is written as JSON through a writer built from the encoder's
                        // configuration, then h() and a flush push it into the gzip stream.
                        writer.f(batch);
                        writer.h();
                        writer.b.flush();
                    }
                    catch (final ConnectException | UnknownHostException openError)
                    {
                        com.google.android.datatransport.runtime.logging.Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", openError);
                        return new r2.b_2.b_3(500, null, 0L);
                    }
                    catch (final EncodingException | IOException encodeError)
                    {
                        com.google.android.datatransport.runtime.logging.Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", encodeError);
                        return new r2.b_2.b_3(400, null, 0L);
                    }

                    // getResponseCode can throw IOException here; that is not mapped to a status
                    // and reaches the outer catch.
                    final int responseCode = connection.getResponseCode();
                    if (Log.isLoggable(x2.LogTag.getTag("CctTransportBackend"), 4))
                        java.lang.String.format("Status Code: %d", java.lang.Integer.valueOf(responseCode));
                    com.google.android.datatransport.runtime.logging.Logging.d("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
                    com.google.android.datatransport.runtime.logging.Logging.d("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
                    // Codes 301, 302 and 307 go to the Location branch; everything else is handled
                    // inside this block.
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307)
                    {
                        // Any code other than 200, for example 404 or 503, returns with no
                        // redirect URL and a wait of 0.
                        if (responseCode != 200)
                            return new r2.b_2.b_3(responseCode, null, 0L);
                        final r2.b_2.b_3 response;
                        try (InputStream inputStream = connection.getInputStream();
                             InputStream body = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                     ? new GZIPInputStream(inputStream)
                                     : inputStream)
                        {
                            final BufferedReader reader = new BufferedReader(new InputStreamReader(body));
                            // The long taken from the parsed body becomes the third field of the
                            // 200 response.
                            final long nextRequestWaitMillis = s2.j.a(reader).a;
                            response = new r2.b_2.b_3(responseCode, null, nextRequestWaitMillis);
                        }
                        return response;
                    }
                    final java.lang.String headerField = connection.getHeaderField("Location");
                    // new URL throws MalformedURLException if Location is missing or invalid, and
                    // the outer catch rethrows it.
                    return new r2.b_2.b_3(responseCode, new URL(headerField), 0L);
                }
                default:
                {
                    final a3.SQLiteEventStore eventStore = (a3.SQLiteEventStore) this.owner;
                    final SQLiteDatabase database = (SQLiteDatabase) argument;
                    eventStore.getClass();
                    // This clears the dropped-event rows, then stamps the current wallClock.getTime() value as
                    // the last upload time. It returns null.
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.wallClock.getTime()).execute();
                    return null;
                }
            }
        }
        catch (final java.lang.Throwable thrown)
        {
            // Any failure, checked or not, escapes unchanged as the original throwable, because
            // the function interface cannot declare checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void accept(final java.lang.Object t)
    {
        final mvp.BasePresenter presenter = (mvp.BasePresenter) this.owner;
        final java.lang.Throwable throwable = (java.lang.Throwable) t;
        presenter.getClass();
        throwable.printStackTrace();
        // The stack trace is always printed. The dialog appears only while the view is attached.
        if (presenter.isViewAttached())
            ((contract.RequestView) presenter.view).showNetErrDialog();
    }

    @Override
    public final void onComplete(final Task task)
    {
        final Settings settings = (Settings) this.owner;
        // The counter is reset and the flag cleared whether the task succeeded or failed, because
        // the task result is never checked.
        settings.preferences.edit().putInt("p_msgs", 0).apply();
        settings.updating = false;
    }

    @Override
    public final void doing(final RQueue rqueue, final Bundle bundle)
    {
        final BaseOWRefreshEngine baseOWRefreshEngine = (BaseOWRefreshEngine) this.owner;
        // The queue and bundle are ignored; each run just triggers one load on the owner.
        baseOWRefreshEngine.load();
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends java.lang.Throwable> java.lang.RuntimeException sneakyThrow(final java.lang.Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
