package app.chat.db;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The IM server's HTTP calls: the paged follow list and black list of the signed-in user.
 */
public interface IMService {

    @GET("im/follow.list")
    Observable<List<ImContact>> getFollowList(@Query("page") int page, @Query("nums") int pageSize);

    @GET("im/black.list")
    Observable<List<ImContact>> fetchBlackedUsers(@Query("page") int page, @Query("nums") int pageSize);
}
