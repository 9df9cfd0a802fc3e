/*
 * Parses session-log search terms written as prefixed tokens (t:, u:, s:, ip: and ip6:) into typed
 * filter values. Each setter strips its prefix with cutBegin, then validates or comma-splits the
 * rest and stores the result. A second call for the same term throws IllegalStateException while a
 * value is already held. The time term is a relative span that becomes an absolute cutoff Date at
 * the moment it is set. Equality and hashing span the time string and the four lists, never the
 * derived date.
 */
package gg.zenvitix.jpscore.db.query.dto;

import gg.zenvitix.jpscore.db.def.strChar.OriginV4Address;
import gg.zenvitix.jpscore.db.def.varchar.OriginV6Address;
import gg.zenvitix.jpscore.db.def.varchar.PlayerName;
import gg.zenvitix.jpscore.db.def.varchar.ServerName;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pro.eng.yui.yuiframe.YuiFrame;

public class TSessionLog {
    public static class SearchParam {

        /**
         * Accepts weeks, days, hours and minutes in that fixed order, each optional and a positive
         * number with no leading zero, as in 2w3h or 90m. Because every group is optional the
         * empty string also matches, but cutBegin keeps an empty span from reaching here.
         */
        public static final String          timeQueryRegex          = "^(([1-9]\\d*)w)?(([1-9]\\d*)d)?(([1-9]\\d*)h)?(([1-9]\\d*)m)?$";
        public static final Pattern         timeQueryPattern        = Pattern.compile(timeQueryRegex);
        public static final String          timePm                  = "t:";
        private String                      time;
        private Date                        date;
        
        public static final String          userPm                  = "u:";
        private List<PlayerName>            userName;
        
        public static final String          serverPm                = "s:";
        private List<ServerName>            server;
        
        public static final String          ipv4Pm                  = "ip:";
        public static final String          ipv6Pm                  = "ip6:";
        private List<OriginV4Address>       ipv4;
        private List<OriginV6Address>       ipv6;

        public void setTime(String param) {
            if(!YuiFrame.StringUtil.isEmpty(this.time)) { throw new IllegalStateException("duplicated time parameters"); }

            // Afterwards param holds only the span text; for example, t:1d12h becomes 1d12h, and a
            // bare t: throws inside cutBegin.
            param = cutBegin(param, timePm);    // 丸っとカットされる感じ

            final Matcher matcher = timeQueryPattern.matcher(param);

            if(matcher.matches()) {
                this.time = param;
                // The cutoff is fixed now, so it measures back from when the parameter was set,
                // not from when a query later runs.
                this.date = getDate();
            }
            else {
                throw new IllegalArgumentException("invalided time param format");
            }
        }
        public String time() { return this.time; }
        public Date date() { return this.date; }
        
        

        public void setUserName(String param) {
            if(!YuiFrame.CollectionUtil.isEmpty(userName)) { throw new IllegalStateException("duplicated user parameters"); }

            // Names are comma separated, so u:aa,bb gives two entries. String.split drops trailing
            // empty strings: u:aa, yields one entry, and u:, yields an empty list that would not
            // trip the duplicate check.
            final String[] params = cutBegin(param, userPm).split(",");

            this.userName = new ArrayList<>();

            for(int idx = 0; idx < params.length; idx++) {
                this.userName.add(PlayerName.instance(params[idx]));
            }
        }
        public List<PlayerName> userName() { return userName; }
        public String userNameStr() { return YuiFrame.CollectionUtil.toString(this.userName); }


        public void setServerName(String param) {
            if(!YuiFrame.CollectionUtil.isEmpty(server)) { throw new IllegalStateException("duplicated server parameters"); }

            final String[] params = cutBegin(param, serverPm).split(",");

            this.server = new ArrayList<>();

            for(int idx = 0; idx < params.length; idx++) {
                this.server.add(ServerName.instance(params[idx]));
            }
        }
        public List<ServerName> server() { return server; }
        public String serverStr() { return YuiFrame.CollectionUtil.toString(this.server); }
        
        
        
        public void setIpv4(String param) {
            if(!YuiFrame.CollectionUtil.isEmpty(ipv4)) { throw new IllegalStateException("duplicated ipv4 parameters"); }

            // The ip6: prefix does not begin with ip:, so an IPv6 token passed here fails cutBegin
            // instead of being misread.
            final String[] params = cutBegin(param, ipv4Pm).split(",");

            this.ipv4 = new ArrayList<>();

            for(int idx = 0; idx < params.length; idx++) {
                this.ipv4.add(OriginV4Address.instance(params[idx]));
            }
        }
        public List<OriginV4Address> ipv4() { return ipv4; }
        public String ipv4Str() { return YuiFrame.CollectionUtil.toString(this.ipv4); }


        public void setIpv6(String param) {
            if(!YuiFrame.CollectionUtil.isEmpty(ipv6)) { throw new IllegalStateException("duplicated ipv6 parameters"); }

            final String[] params = cutBegin(param, ipv6Pm).split(",");

            this.ipv6 = new ArrayList<>();

            for(int idx = 0; idx < params.length; idx++) {
                this.ipv6.add(OriginV6Address.instance(params[idx]));
            }
        }
        public List<OriginV6Address> ipv6() { return ipv6; }
        public String ipv6Str() { return YuiFrame.CollectionUtil.toString(this.ipv6); }
        
        
        
        
        /**
         * Returns full without its leading prefix cut; for example, s:lobby with s: gives lobby.
         * full must be strictly longer than cut and begin with it, otherwise
         * IllegalArgumentException is thrown. A null full throws NullPointerException.
         */
        static String cutBegin(String full, String cut) {
            if( !(full.length() > cut.length()) ) { throw new IllegalArgumentException("wrong parameter value"); }
            if(!full.startsWith(cut)) { throw new IllegalArgumentException("not match begin of parameter"); }
            return full.substring(cut.length());
        }
        
        
        
        
        /**
         * Counts back from the current time by each unit found in time, then zeroes seconds and
         * milliseconds. For example, 1w2d3h moves back 7 days, 2 days and 3 hours, leaving a
         * cutoff 9 days 3 hours earlier, truncated to the minute.
         */
        private Date getDate() {
            final String query = this.time;
		    final Calendar calc = Calendar.getInstance();
		    Matcher		mc;
		
		    int 	weeks		= 0;
		    int 	days 		= 0;
		    int 	hours 		= 0;
		    int 	minutes		= 0;
		
		    // The reluctant digit group still grows until the unit letter follows, so 12d yields
		    // 12. Each unit appears at most once because the regex already validated the string.
		    // Digit runs beyond int range make parseInt throw NumberFormatException.
		    mc = Pattern.compile("(\\d+?)w").matcher(query);
		    if(mc.find()) {
		    	weeks = Integer.parseInt(mc.group(1));
		    	calc.add(Calendar.DAY_OF_YEAR, -1 * weeks * 7);
		    }
		    
		    mc = Pattern.compile("(\\d+?)d").matcher(query);
		    if(mc.find()) {
		    	days = Integer.parseInt(mc.group(1));
		    	calc.add(Calendar.DAY_OF_YEAR, -1 * days );
		    }
		    
		    mc = Pattern.compile("(\\d+?)h").matcher(query);
		    if(mc.find()) {
		    	hours = Integer.parseInt(mc.group(1));		    
		    	calc.add(Calendar.HOUR_OF_DAY, -1 * hours );
		    }
		    
		    mc = Pattern.compile("(\\d+?)m").matcher(query);
		    if(mc.find()) {
		    	minutes = Integer.parseInt(mc.group(1));		    	
		    	calc.add(Calendar.MINUTE, -1 * minutes );
		    }
		    
		    calc.set(Calendar.SECOND, 0);
		    calc.set(Calendar.MILLISECOND, 0);
		
		    return calc.getTime();
        }
        

        

        @Override
        public int hashCode() {
            int hash = 3;
            int key = 31;
            hash = hash * key + Objects.hashCode(time);
            hash = hash * key + Objects.hashCode(userName);
            hash = hash * key + Objects.hashCode(server);
            hash = hash * key + Objects.hashCode(ipv4);
            hash = hash * key + Objects.hashCode(ipv6);
            return hash;
        }
        @Override
        public boolean equals(Object obj) {
            // The lists are compared by their string renderings, while hashCode uses the lists
            // themselves.
            if(obj instanceof SearchParam) {
                final SearchParam logObj = (SearchParam) obj;                
                return YuiFrame.StringUtil.eq(logObj.time, this.time) 
                    && YuiFrame.StringUtil.eq(logObj.userNameStr(), this.userNameStr())
                    && YuiFrame.StringUtil.eq(logObj.serverStr(), this.serverStr())
                    && YuiFrame.StringUtil.eq(logObj.ipv4Str(), this.ipv4Str())
                    && YuiFrame.StringUtil.eq(logObj.ipv6Str(), this.ipv6Str());
            }
            else {
                return false;
            }
        }

        @Override
        public String toString() {
            return YuiFrame.StringUtil.concat(
                "{",
                "time:",        String.valueOf(this.time), ",",
                "userName:",    this.userNameStr(), ",",
                "server:",      this.serverStr(), ",",
                "ipv4:",        this.ipv4Str(), ",",
                "ipv6:",        this.ipv6Str(), ",",
                "}"
            );
        }
    }    
}
