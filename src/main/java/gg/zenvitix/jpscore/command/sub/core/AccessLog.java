/*
 * Implements the access-log subcommand, which searches session log records. validate checks the
 * command word and passes each remaining argument to setParam, which fills one SearchParam
 * according to the argument's key prefix. A time filter is required. runCommand queries with that
 * parameter object, prints each record as one line built by cvtSessionLog, and ends by echoing the
 * parameters used.
 */
package gg.zenvitix.jpscore.command.sub.core;

import gg.zenvitix.jpscore.command.def.ICommandWords;
import gg.zenvitix.jpscore.command.def.PermissionNode;
import gg.zenvitix.jpscore.core.JpsUtils;
import gg.zenvitix.jpscore.db.query.Query_T_Session_Log;
import gg.zenvitix.jpscore.db.query.dto.TSessionLog;
import gg.zenvitix.jpscore.db.table.tran.T_Session_Log;
import gg.zenvitix.jpscore.define.exception.JpsDbRecordNotFoundException;

import java.util.ArrayList;

import net.kyori.adventure.text.Component;

import org.bukkit.command.CommandSender;

import pro.eng.yui.yuiframe.YuiFrame;

public class AccessLog extends CoreSubCommand {
    /**
     * validate fills this object and runCommand reads it, so validate must complete before
     * runCommand.
     */
    private final TSessionLog.SearchParam param = new TSessionLog.SearchParam();

    public AccessLog(CommandSender sender) {
        super(PermissionNode.JPS_ACCESS_LOG, sender);
    }

    @Override
    protected boolean validate(String[] args) {
        if(ICommandWords.Word.is(args[0], ICommandWords.Jps.AccessLog)) {
            // do nothing
        } else {
            throw new IllegalArgumentException("wrong command body");
        }
        // A bare command with no filters is rejected.
        if(args.length == 1) {
            throw new IllegalArgumentException("missing search parameter");
        }
        // Each argument must carry a known key. One unknown token makes validate throw.
        for (int idx = 1; idx < args.length; idx++) {
            setParam(args[idx]);
        }
        // The time filter is mandatory, even when other filters are given.
        if(YuiFrame.StringUtil.isEmpty(param.time())) {
            throw new IllegalArgumentException("time parameter is needed");
        }
        return true;
    }
    private void setParam(String inStr) {
        if(inStr.startsWith("t:")) {
            // The whole token, prefix included, is passed on, for example "t:…" rather than only
            // the value.
            param.setTime(inStr);
            return;
        }
        if(inStr.startsWith("u:")) {
            param.setUserName(inStr);
            return;
        }
        if(inStr.startsWith("s:")) {
            param.setServerName(inStr);
            return;
        }
        // "ip6:" tokens do not match here, because their third character is '6' rather than ':'.
        if(inStr.startsWith("ip:")) {
            param.setIpv4(inStr);
            return;
        }
        if(inStr.startsWith("ip6:")) {
            param.setIpv6(inStr);
            return;
        }
        throw new IllegalArgumentException("there is no match parameter key");
    }

    @Override
    protected void runCommand() {
        Query_T_Session_Log qts = new Query_T_Session_Log();
        ArrayList<T_Session_Log> resultList;
        // A not-found result becomes an empty list, so the header and the parameter echo are still
        // sent.
        try {
            resultList = qts.selectList(param);
        } catch (JpsDbRecordNotFoundException e) {
            resultList = new ArrayList<>();
        }
        JpsUtils.SendMessage.send(getSender(), Component.text("==== Access Log ===="));
        for(T_Session_Log log: resultList) {
            JpsUtils.SendMessage.send(getSender(), Component.text(cvtSessionLog(log)));
        }
        JpsUtils.SendMessage.send(getSender(), Component.text("==== param:" + param));
    }

    /**
     * A line reads time(age ago): name(uuid), then [ipv4], [ipv6] and " via proxy" only when each
     * value is non-null, then " ACTION@server".
     */
    private String cvtSessionLog(T_Session_Log log) {
        StringBuilder sb = new StringBuilder();
        sb.append(log.issue_time.toStringReadable());
        sb.append("(").append(log.issue_time.getPastTimeShort()).append(" ago): ");
        sb.append(log.mc_name).append("(").append(log.mc_uuid.getUidStr()).append(")");
        if(YuiFrame.ObjectUtil.isNotNull(log.origin_ip)) {
            sb.append("[").append(log.origin_ip).append("]");
        }
        if(YuiFrame.ObjectUtil.isNotNull(log.origin_ipv6)) {
            sb.append("[").append(log.origin_ipv6).append("]");
        }
        if(YuiFrame.ObjectUtil.isNotNull(log.proxy)) {
            sb.append(" via ").append(log.proxy);
        }
        sb.append(" ");
        sb.append(log.action.get().name());
        sb.append("@").append(log.server.get());
        return sb.toString();
    }
}
