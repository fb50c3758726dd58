/*
 * Maps CourseFileBean to the COURSE_FILE_BEAN SQLite table for greenDAO. Properties names the five
 * columns and their indexes, createTable and dropTable run the table statements, bindValues writes
 * an entity into a statement, and the readEntity pair builds an entity from a cursor row or
 * refills one. DaoMaster creates the table and DaoSession builds this DAO on a cloned config;
 * after an insert, updateKeyAfterInsert stores the new row id in the entity.
 */
package com.cylaren.live.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "COURSE_FILE_BEAN", in the form greenDAO 3.2.2 generates from CourseFileBean
 * (written by hand: no generator runs in this build).
 */
public class CourseFileBeanDao extends AbstractDao<CourseFileBean, Long> {

    public static final String TABLENAME = "COURSE_FILE_BEAN";

    /**
     * Properties of entity CourseFileBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal is also the column's position in createTable and its cursor
         * offset in readEntity, and it is one less than its bind index, so a new column must line
         * up in all four places.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SrcFileName = new Property(1, String.class, "srcFileName", false, "SRC_FILE_NAME");
        public final static Property FilePath = new Property(2, String.class, "filePath", false, "FILE_PATH");
        public final static Property Progress = new Property(3, float.class, "progress", false, "PROGRESS");
        public final static Property DownloadState = new Property(4, int.class, "downloadState", false, "DOWNLOAD_STATE");
    }


    public CourseFileBeanDao(DaoConfig config) {
        super(config);
    }

    public CourseFileBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_FILE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SRC_FILE_NAME\" TEXT," + // 1: srcFileName
                "\"FILE_PATH\" TEXT," + // 2: filePath
                "\"PROGRESS\" REAL NOT NULL ," + // 3: progress
                "\"DOWNLOAD_STATE\" INTEGER NOT NULL );"); // 4: downloadState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_FILE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseFileBean entity) {
        // The bindings are cleared first so that values from an earlier use of the statement
        // cannot stay in columns left unbound. A null id, name or path is left unbound and stored
        // as NULL, which lets the INTEGER PRIMARY KEY take a new row id when id is null.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String srcFileName = entity.getSrcFileName();
        if (srcFileName != null) {
            stmt.bindString(2, srcFileName);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }
        // Bind indexes start at 1, so ordinal 3 (progress) binds at index 4. Progress and
        // downloadState are primitives and are always bound, which matches their NOT NULL columns.
        stmt.bindDouble(4, entity.getProgress());
        stmt.bindLong(5, entity.getDownloadState());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseFileBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String srcFileName = entity.getSrcFileName();
        if (srcFileName != null) {
            stmt.bindString(2, srcFileName);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }
        stmt.bindDouble(4, entity.getProgress());
        stmt.bindLong(5, entity.getDownloadState());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset + 0 is the _id column of this entity's row, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CourseFileBean readEntity(Cursor cursor, int offset) {
        CourseFileBean entity = new CourseFileBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // srcFileName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // filePath
            cursor.getFloat(offset + 3), // progress
            cursor.getInt(offset + 4) // downloadState
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CourseFileBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSrcFileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFilePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProgress(cursor.getFloat(offset + 3));
        entity.setDownloadState(cursor.getInt(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(CourseFileBean entity, long rowId) {
        // rowId is the key SQLite gave the insert. For example, inserting with a null id into an
        // empty table gives rowId 1, which is stored in the entity and returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CourseFileBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CourseFileBean entity) {
        // Unlike getKey, this method does not check for a null entity, so a null argument throws a
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
