package app.network.api;

import n.y.d;
import n.y.m_2;
import n.y.v;

public interface ApiService {

    @d
    @m_2
    n.b<Object> fetchWallpapers(
            @v String call,
            @n.y.b("type") String type,
            @n.y.b("page") String page,
            @n.y.b("tags") String tag,
            @n.y.b("filter") String filter);

    /**
     * Quoted names are sent as written; page is bound under "languageId".
     */
    @d
    @m_2
    n.b<Object> fetchLanguageData(
            @v String call,
            @n.y.b("oklol") String locale,
            @n.y.b("languageId") String page);
}
