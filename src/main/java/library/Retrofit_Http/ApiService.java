package library.Retrofit_Http;

import java.util.Map;

import io.reactivex.Observable;
import library.Retrofit_Http.RequBean.ResponseBean;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The three request shapes the app uses; the path is relative to the server's base URL and the
 * fields go in the query string.
 */
interface ApiService {

    @GET
    Observable<ResponseBean> get(@Url String path, @QueryMap Map<String, String> params);

    @POST
    Observable<ResponseBean> postQuery(@Url String path, @QueryMap Map<String, String> params);

    @DELETE
    Observable<ResponseBean> delete(@Url String path, @QueryMap Map<String, String> params);
}
