/*
 * Builds the DAOs of one greenDAO session from the configs DaoMaster registered. The constructor
 * clones the course-file config, gives it an identity scope of the chosen type, creates
 * CourseFileBeanDao on it and registers that DAO for CourseFileBean.
 */
package com.cylaren.live.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig courseFileBeanDaoConfig;

    private final CourseFileBeanDao courseFileBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives each session its own identity scope instead of the master's shared config;
        // if the map has no entry for CourseFileBeanDao, the clone call throws a
        // NullPointerException.
        courseFileBeanDaoConfig = daoConfigMap.get(CourseFileBeanDao.class).clone();
        courseFileBeanDaoConfig.initIdentityScope(type);

        courseFileBeanDao = new CourseFileBeanDao(courseFileBeanDaoConfig, this);

        registerDao(CourseFileBean.class, courseFileBeanDao);
    }

    public CourseFileBeanDao getCourseFileBeanDao() {
        return courseFileBeanDao;
    }

}
