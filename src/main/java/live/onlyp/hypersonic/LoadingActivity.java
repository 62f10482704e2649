/*
 * Downloads the content catalogue as a chain of four Retrofit calls: live categories, live
 * streams, movie categories and movie streams. Each call is started only from the previous call's
 * success handler, after that result has been written to the database with updateAll. Every call
 * is wrapped in a Step, which passes a successful body on and otherwise writes the failure to the
 * status text, ending the chain. Callbacks run on the UI thread because the callback executor
 * posts through runOnUiThread. After the last write it opens MainActivity and finishes itself.
 */
package live.onlyp.hypersonic;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;

import live.onlyp.hypersonic.apiservices.CategoryAPI;
import live.onlyp.hypersonic.apiservices.ChannelAPI;
import live.onlyp.hypersonic.apiservices.ContentAPI;
import live.onlyp.hypersonic.apiservices.MovieAPI;
import live.onlyp.hypersonic.apiservices.RetryCallAdapterFactory;
import live.onlyp.hypersonic.db.AppDatabase;
import live.onlyp.hypersonic.db.Channel;
import live.onlyp.hypersonic.db.ChannelCategory;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.Movie;
import live.onlyp.hypersonic.db.MovieCategory;
import live.onlyp.snwxpw.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Fills the database from the content server after a login, then opens the main screen. */
public class LoadingActivity extends AppCompatActivity {
    /** How many times a failed call is tried again, unless its method's @Retry says otherwise. */
    public static final int RETRIES = 2;

    /**
     * Written only by Step, to report a failure; on success the screen moves on without any text.
     */
    private TextView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        statusView = findViewById(R.id.loading_status);
        AppDatabase db = DatabaseClient.getInstance(this).getAppDatabase();
        // Built on every create, so a server address changed in preferences is used from the next
        // load onward.
        ContentAPI api = new Retrofit.Builder()
                .baseUrl(new ServerConfig(this).getBaseURL())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new RetryCallAdapterFactory(RETRIES))
                .callbackExecutor(this::runOnUiThread)
                .build()
                .create(ContentAPI.class);
        api.getLiveCategories().enqueue(new Step<>(categories -> {
            List<ChannelCategory> channelCategories = new ArrayList<>();
            for (CategoryAPI item : categories) {
                ChannelCategory category = new ChannelCategory();
                // Category ids arrive as strings and are parsed here. A non-numeric id throws
                // NumberFormatException, which Step does not catch.
                category.setCategoryId(Integer.parseInt(item.getCategory_id()));
                category.setName(item.getCategory_name());
                channelCategories.add(category);
            }
            db.channelCategoryDao().updateAll(channelCategories);
            api.getLiveStreams(null).enqueue(new Step<>(streams -> {
                List<Channel> channels = new ArrayList<>();
                for (ChannelAPI item : streams) {
                    channels.add(toChannel(item));
                }
                db.channelDao().updateAll(channels);
                api.getVodCategories().enqueue(new Step<>(vodCategories -> {
                    List<MovieCategory> movieCategories = new ArrayList<>();
                    for (CategoryAPI item : vodCategories) {
                        MovieCategory category = new MovieCategory();
                        category.setCategoryId(Integer.parseInt(item.getCategory_id()));
                        category.setName(item.getCategory_name());
                        movieCategories.add(category);
                    }
                    db.movieCategoryDao().updateAll(movieCategories);
                    api.getVodStreams(null).enqueue(new Step<>(vodStreams -> {
                        List<Movie> movies = new ArrayList<>();
                        for (MovieAPI item : vodStreams) {
                            movies.add(toMovie(item));
                        }
                        db.movieDao().updateAll(movies);
                        // Reached only when all four calls succeed. Any failure leaves the user on
                        // this screen with the error shown.
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                    }));
                }));
            }));
        }));
    }

    /**
     * Maps one live stream from the API to a Channel row. category_id must parse as an int, as it
     * must for the categories.
     */
    static Channel toChannel(ChannelAPI item) {
        Channel channel = new Channel();
        channel.setNum(item.getNum());
        channel.setName(item.getName());
        channel.setStreamId(item.getStream_id());
        channel.setLogoUrl(item.getStream_icon());
        channel.setEpgId(item.getEpg_channel_id());
        channel.setCategoryId(Integer.parseInt(item.getCategory_id()));
        return channel;
    }

    /**
     * Maps one movie. added must be a decimal string of seconds; for example "120" becomes 120000
     * ms. The multiplication is done on a long, so it cannot overflow an int.
     */
    static Movie toMovie(MovieAPI item) {
        Movie movie = new Movie();
        movie.setNum(item.getNum());
        movie.setName(item.getName());
        movie.setStreamId(item.getStream_id());
        movie.setCover(item.getStream_icon());
        movie.setCategoryId(Integer.parseInt(item.getCategory_id()));
        movie.setContainerExtension(item.getContainer_extension());
        movie.setRating(item.getRating_5based());
        // the panel gives the time it was added in seconds
        movie.setAdded(new Date(Long.parseLong(item.getAdded()) * 1000));
        return movie;
    }

    /** One call of the chain: its list goes to the next step, a failure is shown and ends it. */
    private final class Step<T> implements Callback<T> {
        private final Consumer<T> next;

        Step(Consumer<T> next) {
            this.next = next;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // Any status outside 2xx shows its code, for example "HTTP 404", inside the
            // loading_failed text.
            if (response.isSuccessful()) {
                next.accept(response.body());
            } else {
                statusView.setText(getString(R.string.loading_failed, "HTTP " + response.code()));
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // Network and conversion errors arrive here. Only the throwable's message is shown,
            // and that message can be null.
            statusView.setText(getString(R.string.loading_failed, t.getMessage()));
        }
    }
}
