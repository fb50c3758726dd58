/*
 * Callbacks delivering a MovieBean list, an empty result, or a failure message.
 */
package com.cylaren.live.mvp.view;

import com.cylaren.core.base.BaseView;
import com.cylaren.live.bean.MovieBean;

import java.util.List;

public interface MovieView extends BaseView {
    void getMovieFailure(String msg);

    void getMovieSucess(List<MovieBean> movieList);
    void getMovieEmpty();
}
