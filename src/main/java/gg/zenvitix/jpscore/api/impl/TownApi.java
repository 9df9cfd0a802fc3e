package gg.zenvitix.jpscore.api.impl;

import gg.zenvitix.jpscore.api.abst.AbstTownApi;
import gg.zenvitix.jpscore.api.i.ITownApi;
import gg.zenvitix.jpscore.db.def.strChar.TownUuidStr;
import gg.zenvitix.jpscore.db.def.varchar.TownName;
import gg.zenvitix.jpscore.db.table.master.M_Town;
import gg.zenvitix.jpscore.define.exception.JpsDbRecordNotFoundException;

import org.apache.ibatis.session.SqlSession;

/**
 * Singleton that resolves towns by name.
 */
final public class TownApi extends AbstTownApi implements ITownApi {

    private final static TownApi instance = new TownApi();

    private TownApi(){ }

    public static TownApi getInstance(){ return instance; }

    /**
     * get a town's uuid by its name
     * @param townName TownName object
     * @return uuid of the town; JpsDbRecordNotFoundException is thrown if target data is not exist
     */
    @Override
    protected TownUuidStr getTownUidByNameImpl(TownName townName){
        // The session closes on every path, including the not-found throw.
        try(SqlSession session=getSqlSession();){
            M_Town param = new M_Town();
            param.name=townName;
            M_Town res=session.selectOne("jpscore.m_town.selectByTownName",param);

            // A missing town throws instead of returning null.
            if(res==null){
                throw new JpsDbRecordNotFoundException("no such named town");
            }

            return res.uuid;
        }
    }

}
