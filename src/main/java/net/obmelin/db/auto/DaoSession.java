/*
 * Holds one DAO per entity for a single session. Each DAO gets its own copy of the master's
 * config, with an identity scope of the chosen type. The constructor clones each config before
 * setting its scope, so sessions made from one DaoMaster keep separate entity caches. clear
 * empties those caches without touching the database. Entities attached to this session reach
 * their DAO and related entities through the getters.
 */
package net.obmelin.db.auto;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import net.obmelin.db.tuple.DCallRecord;
import net.obmelin.db.tuple.DPhone;
import net.obmelin.db.tuple.DSoundRecord;
import net.obmelin.db.tuple.DUser;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dCallRecordDaoConfig;
    private final DaoConfig dPhoneDaoConfig;
    private final DaoConfig dSoundRecordDaoConfig;
    private final DaoConfig dUserDaoConfig;

    private final DCallRecordDao dCallRecordDao;
    private final DPhoneDao dPhoneDao;
    private final DSoundRecordDao dSoundRecordDao;
    private final DUserDao dUserDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning matters: initIdentityScope on the shared master config would make every session
        // share one cache. A DAO class missing from daoConfigMap makes get return null, and this
        // line then throws NullPointerException.
        dCallRecordDaoConfig = daoConfigMap.get(DCallRecordDao.class).clone();
        dCallRecordDaoConfig.initIdentityScope(type);

        dPhoneDaoConfig = daoConfigMap.get(DPhoneDao.class).clone();
        dPhoneDaoConfig.initIdentityScope(type);

        dSoundRecordDaoConfig = daoConfigMap.get(DSoundRecordDao.class).clone();
        dSoundRecordDaoConfig.initIdentityScope(type);

        dUserDaoConfig = daoConfigMap.get(DUserDao.class).clone();
        dUserDaoConfig.initIdentityScope(type);

        dCallRecordDao = new DCallRecordDao(dCallRecordDaoConfig, this);
        dPhoneDao = new DPhoneDao(dPhoneDaoConfig, this);
        dSoundRecordDao = new DSoundRecordDao(dSoundRecordDaoConfig, this);
        dUserDao = new DUserDao(dUserDaoConfig, this);

        // Mapping each entity class to its DAO lets the base session's generic insert, load and
        // delete calls find the right DAO.
        registerDao(DCallRecord.class, dCallRecordDao);
        registerDao(DPhone.class, dPhoneDao);
        registerDao(DSoundRecord.class, dSoundRecordDao);
        registerDao(DUser.class, dUserDao);
    }

    /**
     * Only forgets cached entity objects; later loads read fresh rows from the database.
     */
    public void clear() {
        dCallRecordDaoConfig.clearIdentityScope();
        dPhoneDaoConfig.clearIdentityScope();
        dSoundRecordDaoConfig.clearIdentityScope();
        dUserDaoConfig.clearIdentityScope();
    }

    public DCallRecordDao getDCallRecordDao() {
        return dCallRecordDao;
    }

    public DPhoneDao getDPhoneDao() {
        return dPhoneDao;
    }

    public DSoundRecordDao getDSoundRecordDao() {
        return dSoundRecordDao;
    }

    public DUserDao getDUserDao() {
        return dUserDao;
    }
}
