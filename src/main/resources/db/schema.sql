-- JPS-Core database schema for MariaDB / MySQL: load it into an empty database with
--   mariadb jpscore < schema.sql
-- Column names are the field names of the table classes in gg.zenvitix.jpscore.db.table.

CREATE TABLE m_player (
    uuid          CHAR(32)    NOT NULL PRIMARY KEY,
    name          VARCHAR(16) NOT NULL,
    first_access  DATETIME,
    last_access   DATETIME,
    add_date      DATETIME,
    add_plugin    VARCHAR(15),
    upd_date      DATETIME,
    upd_plugin    VARCHAR(15),
    INDEX (name)
);

CREATE TABLE m_town (
    uuid          CHAR(32)    NOT NULL PRIMARY KEY,
    name          VARCHAR(32) NOT NULL,
    isDisabled    TINYINT(1)  NOT NULL DEFAULT 0,
    add_date      DATETIME,
    add_plugin    VARCHAR(15),
    upd_date      DATETIME,
    upd_plugin    VARCHAR(15),
    INDEX (name)
);

-- user_uuid is a player's or a town's uuid
CREATE TABLE m_account (
    account_uuid  CHAR(32)    NOT NULL PRIMARY KEY,
    user_uuid     CHAR(32)    NOT NULL UNIQUE,
    isDisabled    TINYINT(1)  NOT NULL DEFAULT 0,
    creation_date DATETIME,
    add_date      DATETIME,
    add_plugin    VARCHAR(15),
    upd_date      DATETIME,
    upd_plugin    VARCHAR(15)
);

CREATE TABLE m_server (
    server_id     VARCHAR(8)  NOT NULL PRIMARY KEY,
    node_id       CHAR(6),
    node_ip_adr   CHAR(15)    NOT NULL,
    ip_port       INT         NOT NULL,
    display_name  VARCHAR(16) NOT NULL UNIQUE,
    group_boss_id VARCHAR(8),
    add_date      DATETIME,
    add_plugin    VARCHAR(15),
    upd_date      DATETIME,
    upd_plugin    VARCHAR(15),
    UNIQUE (node_ip_adr, ip_port)
);

-- sys_key: SystemKey; numVal -999 stands for no value
CREATE TABLE m_system (
    sys_key       CHAR(4)     NOT NULL,
    key_seq       CHAR(3)     NOT NULL,
    strVal1       VARCHAR(25),
    strVal2       VARCHAR(25),
    numVal1       INT         NOT NULL DEFAULT -999,
    numVal2       INT         NOT NULL DEFAULT -999,
    lgcDelFlg     TINYINT(1)  NOT NULL DEFAULT 0,
    add_date      DATETIME,
    add_plugin    VARCHAR(15),
    upd_date      DATETIME,
    upd_plugin    VARCHAR(15),
    PRIMARY KEY (sys_key, key_seq)
);

CREATE TABLE t_balance (
    account_uuid  CHAR(32)      NOT NULL PRIMARY KEY,
    player_uuid   CHAR(32),
    town_uuid     CHAR(32),
    name          VARCHAR(32),
    last_tran_id  CHAR(32),
    datetime      DATETIME,
    balance       DECIMAL(19,1) NOT NULL DEFAULT 0,
    loan          DECIMAL(19,1) NOT NULL DEFAULT 0,
    out_loan      DECIMAL(19,1) NOT NULL DEFAULT 0,
    isDisabled    TINYINT(1)    NOT NULL DEFAULT 0
);

CREATE TABLE t_bank_tran (
    tran_id         CHAR(32)      NOT NULL PRIMARY KEY,
    trigger_user    CHAR(32),
    pay_account     CHAR(32)      NOT NULL,
    receive_account CHAR(32)      NOT NULL,
    balance         DECIMAL(19,1) NOT NULL,
    tran_type       CHAR(3),
    rel_tran        CHAR(32),
    rel_note        VARCHAR(25),
    no_adding_flg   TINYINT(1),
    add_date        DATETIME,
    add_plugin      VARCHAR(15),
    upd_date        DATETIME,
    upd_plugin      VARCHAR(15)
);

CREATE TABLE t_passbook (
    account_uuid  CHAR(32)      NOT NULL,
    datetime      DATETIME      NOT NULL,
    tran_id       CHAR(32)      NOT NULL,
    note          VARCHAR(50),
    cash_in       DECIMAL(19,1) NOT NULL DEFAULT 0,
    cash_out      DECIMAL(19,1) NOT NULL DEFAULT 0,
    balance       DECIMAL(19,1) NOT NULL,
    no_adding_flg TINYINT(1),
    add_date      DATETIME,
    add_plugin    VARCHAR(15),
    upd_date      DATETIME,
    upd_plugin    VARCHAR(15),
    PRIMARY KEY (account_uuid, tran_id),
    INDEX (account_uuid, datetime)
);

CREATE TABLE t_loan_in_book (
    account_uuid  CHAR(32)      NOT NULL,
    rent_from     CHAR(32)      NOT NULL,
    datetime      DATETIME      NOT NULL,
    tran_id       CHAR(32)      NOT NULL,
    note          VARCHAR(50),
    loan_rent     DECIMAL(19,1) NOT NULL DEFAULT 0,
    loan_return   DECIMAL(19,1) NOT NULL DEFAULT 0,
    balance       DECIMAL(19,1) NOT NULL,
    add_date      DATETIME,
    add_plugin    VARCHAR(15),
    upd_date      DATETIME,
    upd_plugin    VARCHAR(15),
    PRIMARY KEY (account_uuid, tran_id)
);

CREATE TABLE t_loan_out_book (
    account_uuid  CHAR(32)      NOT NULL,
    rent_to       CHAR(32)      NOT NULL,
    datetime      DATETIME      NOT NULL,
    tran_id       CHAR(32)      NOT NULL,
    note          VARCHAR(50),
    loan_rent     DECIMAL(19,1) NOT NULL DEFAULT 0,
    loan_return   DECIMAL(19,1) NOT NULL DEFAULT 0,
    balance       DECIMAL(19,1) NOT NULL,
    add_date      DATETIME,
    add_plugin    VARCHAR(15),
    upd_date      DATETIME,
    upd_plugin    VARCHAR(15),
    PRIMARY KEY (account_uuid, tran_id)
);

CREATE TABLE t_server_count (
    server_id            VARCHAR(8) NOT NULL PRIMARY KEY,
    is_online            TINYINT(1) NOT NULL DEFAULT 0,
    current_player_count INT        NOT NULL DEFAULT 0,
    add_date             DATETIME,
    add_plugin           VARCHAR(15),
    upd_date             DATETIME,
    upd_plugin           VARCHAR(15)
);

-- action: connect, leave or closed
CREATE TABLE t_session_log (
    issue_time    DATETIME    NOT NULL,
    mc_name       VARCHAR(16) NOT NULL,
    mc_uuid       CHAR(32)    NOT NULL,
    server        VARCHAR(16) NOT NULL,
    action        VARCHAR(8)  NOT NULL,
    proxy         CHAR(15),
    origin_ip     CHAR(15),
    origin_ipv6   VARCHAR(39),
    INDEX (mc_uuid, issue_time),
    INDEX (issue_time)
);

-- one row an account; note is that of its last passbook row
CREATE VIEW v_account AS
SELECT b.account_uuid, b.player_uuid, b.town_uuid, b.name, b.datetime, p.note,
       b.balance, b.loan, b.out_loan, GREATEST(a.isDisabled, b.isDisabled) AS isDisabled
  FROM t_balance b
  JOIN m_account a ON a.account_uuid = b.account_uuid
  LEFT JOIN t_passbook p ON p.account_uuid = b.account_uuid AND p.tran_id = b.last_tran_id;

CREATE VIEW v_loan AS
SELECT b.account_uuid, b.player_uuid, b.name, b.loan AS loan_balance, b.out_loan AS out_balance, b.isDisabled
  FROM t_balance b
 WHERE b.player_uuid IS NOT NULL;

-- starting values: AccountInitialAmount (2101) and LoanLimit (2102); TranAServerId (1002) rows name the
-- servers where accounts are opened and loans are made (see README)
INSERT INTO m_system (sys_key, key_seq, strVal1, numVal1, add_date, add_plugin) VALUES
    ('2101', '001', 'AccountInitialAmount', 1000, NOW(), 'JpsCore'),
    ('2102', '001', 'LoanLimit', 10000, NOW(), 'JpsCore');

DELIMITER //

-- Moves p_amount from the source account to the destination account in one transaction.
-- A source other than the system account (the one whose id is its user's id) needs a balance of at least the amount.
CREATE PROCEDURE f_make_tran(
    IN  p_transaction_uid          CHAR(32),
    IN  p_trigger_user_uuid        CHAR(32),
    IN  p_source_account_uuid      CHAR(32),
    IN  p_destination_account_uuid CHAR(32),
    IN  p_amount                   DECIMAL(19,1),
    IN  p_tran_type                CHAR(3),
    IN  p_rel_tran                 CHAR(32),
    IN  p_custom_note              VARCHAR(25),
    IN  p_plugin_name              VARCHAR(15),
    IN  p_passbook_note            VARCHAR(50),
    IN  p_no_adding_flg            BOOLEAN,
    OUT success                    BOOLEAN,
    OUT onErrCd                    CHAR(5),
    OUT onErrMsg                   VARCHAR(50))
proc: BEGIN
    DECLARE v_source_balance DECIMAL(19,1) DEFAULT NULL;
    DECLARE v_destination_balance DECIMAL(19,1) DEFAULT NULL;
    DECLARE v_source_is_system BOOLEAN DEFAULT FALSE;
    DECLARE EXIT HANDLER FOR SQLEXCEPTION
    BEGIN
        ROLLBACK;
        SET success = FALSE, onErrCd = 'E9999', onErrMsg = 'database error in f_make_tran';
    END;
    SET success = FALSE, onErrCd = NULL, onErrMsg = NULL;
    IF p_amount IS NULL OR p_amount <= 0 THEN
        SET onErrCd = 'E0001', onErrMsg = 'amount must be above zero';
        LEAVE proc;
    END IF;
    START TRANSACTION;
    SELECT b.balance, a.user_uuid = a.account_uuid INTO v_source_balance, v_source_is_system FROM t_balance b JOIN m_account a ON a.account_uuid = b.account_uuid
     WHERE b.account_uuid = p_source_account_uuid AND a.isDisabled = 0 AND b.isDisabled = 0 FOR UPDATE;
    SELECT b.balance INTO v_destination_balance FROM t_balance b JOIN m_account a ON a.account_uuid = b.account_uuid
     WHERE b.account_uuid = p_destination_account_uuid AND a.isDisabled = 0 AND b.isDisabled = 0 FOR UPDATE;
    IF v_source_balance IS NULL OR v_destination_balance IS NULL THEN
        ROLLBACK;
        SET onErrCd = 'E0002', onErrMsg = 'account not found or disabled';
        LEAVE proc;
    END IF;
    IF v_source_balance < p_amount AND NOT v_source_is_system THEN
        ROLLBACK;
        SET onErrCd = 'E0003', onErrMsg = 'balance is not enough';
        LEAVE proc;
    END IF;
    UPDATE t_balance SET balance = balance - p_amount, last_tran_id = p_transaction_uid, datetime = NOW()
     WHERE account_uuid = p_source_account_uuid;
    UPDATE t_balance SET balance = balance + p_amount, last_tran_id = p_transaction_uid, datetime = NOW()
     WHERE account_uuid = p_destination_account_uuid;
    INSERT INTO t_bank_tran (tran_id, trigger_user, pay_account, receive_account, balance, tran_type, rel_tran, rel_note,
                             no_adding_flg, add_date, add_plugin)
    VALUES (p_transaction_uid, p_trigger_user_uuid, p_source_account_uuid, p_destination_account_uuid, p_amount, p_tran_type,
            p_rel_tran, p_custom_note, p_no_adding_flg, NOW(), p_plugin_name);
    INSERT INTO t_passbook (account_uuid, datetime, tran_id, note, cash_in, cash_out, balance, no_adding_flg, add_date, add_plugin)
    VALUES (p_source_account_uuid, NOW(), p_transaction_uid, p_passbook_note, 0, p_amount, v_source_balance - p_amount,
            p_no_adding_flg, NOW(), p_plugin_name),
           (p_destination_account_uuid, NOW(), p_transaction_uid, p_passbook_note, p_amount, 0, v_destination_balance + p_amount,
            p_no_adding_flg, NOW(), p_plugin_name);
    COMMIT;
    SET success = TRUE;
END //

-- p_rent_return_flg FALSE: the loan-out account lends p_amount to the loan-in account, up to LoanLimit in all.
-- p_rent_return_flg TRUE: the loan-in account pays back, up to its loan and its balance.
CREATE PROCEDURE f_make_loan(
    IN  p_transaction_uid       CHAR(32),
    IN  p_loan_in_account_uuid  CHAR(32),
    IN  p_loan_out_account_uuid CHAR(32),
    IN  p_rent_return_flg       BOOLEAN,
    IN  p_amount                DECIMAL(19,1),
    OUT success                 BOOLEAN,
    OUT onErrCd                 CHAR(5),
    OUT onErrMsg                VARCHAR(50))
proc: BEGIN
    DECLARE v_in_balance DECIMAL(19,1) DEFAULT NULL;
    DECLARE v_in_loan DECIMAL(19,1) DEFAULT NULL;
    DECLARE v_out_balance DECIMAL(19,1) DEFAULT NULL;
    DECLARE v_out_loan DECIMAL(19,1) DEFAULT NULL;
    DECLARE v_limit INT DEFAULT NULL;
    DECLARE v_sign INT DEFAULT 1;
    DECLARE EXIT HANDLER FOR SQLEXCEPTION
    BEGIN
        ROLLBACK;
        SET success = FALSE, onErrCd = 'E9999', onErrMsg = 'database error in f_make_loan';
    END;
    SET success = FALSE, onErrCd = NULL, onErrMsg = NULL;
    IF p_amount IS NULL OR p_amount <= 0 THEN
        SET onErrCd = 'E0001', onErrMsg = 'amount must be above zero';
        LEAVE proc;
    END IF;
    START TRANSACTION;
    SELECT b.balance, b.loan INTO v_in_balance, v_in_loan FROM t_balance b JOIN m_account a ON a.account_uuid = b.account_uuid
     WHERE b.account_uuid = p_loan_in_account_uuid AND a.isDisabled = 0 AND b.isDisabled = 0 FOR UPDATE;
    SELECT b.balance, b.out_loan INTO v_out_balance, v_out_loan FROM t_balance b JOIN m_account a ON a.account_uuid = b.account_uuid
     WHERE b.account_uuid = p_loan_out_account_uuid AND a.isDisabled = 0 AND b.isDisabled = 0 FOR UPDATE;
    IF v_in_balance IS NULL OR v_out_balance IS NULL THEN
        ROLLBACK;
        SET onErrCd = 'E0002', onErrMsg = 'account not found or disabled';
        LEAVE proc;
    END IF;
    IF p_rent_return_flg THEN
        IF p_amount > v_in_loan THEN
            ROLLBACK;
            SET onErrCd = 'E0005', onErrMsg = 'amount is above the loan';
            LEAVE proc;
        END IF;
        IF p_amount > v_in_balance THEN
            ROLLBACK;
            SET onErrCd = 'E0003', onErrMsg = 'balance is not enough';
            LEAVE proc;
        END IF;
        SET v_sign = -1;
    ELSE
        SELECT numVal1 INTO v_limit FROM m_system WHERE sys_key = '2102' AND key_seq = '001' AND lgcDelFlg = 0;
        IF v_limit IS NULL OR v_in_loan + p_amount > v_limit THEN
            ROLLBACK;
            SET onErrCd = 'E0004', onErrMsg = 'amount is above the loan limit';
            LEAVE proc;
        END IF;
    END IF;
    UPDATE t_balance SET balance = balance + v_sign * p_amount, loan = loan + v_sign * p_amount,
                         last_tran_id = p_transaction_uid, datetime = NOW()
     WHERE account_uuid = p_loan_in_account_uuid;
    UPDATE t_balance SET balance = balance - v_sign * p_amount, out_loan = out_loan + v_sign * p_amount,
                         last_tran_id = p_transaction_uid, datetime = NOW()
     WHERE account_uuid = p_loan_out_account_uuid;
    INSERT INTO t_bank_tran (tran_id, trigger_user, pay_account, receive_account, balance, tran_type, no_adding_flg, add_date, add_plugin)
    VALUES (p_transaction_uid, (SELECT user_uuid FROM m_account WHERE account_uuid = p_loan_in_account_uuid),
            IF(p_rent_return_flg, p_loan_in_account_uuid, p_loan_out_account_uuid),
            IF(p_rent_return_flg, p_loan_out_account_uuid, p_loan_in_account_uuid),
            p_amount, IF(p_rent_return_flg, '005', '004'), TRUE, NOW(), 'JpsBank');
    INSERT INTO t_loan_in_book (account_uuid, rent_from, datetime, tran_id, note, loan_rent, loan_return, balance, add_date, add_plugin)
    VALUES (p_loan_in_account_uuid, p_loan_out_account_uuid, NOW(), p_transaction_uid, IF(p_rent_return_flg, '返済', '借入'),
            IF(p_rent_return_flg, 0, p_amount), IF(p_rent_return_flg, p_amount, 0), v_in_loan + v_sign * p_amount, NOW(), 'JpsBank');
    INSERT INTO t_loan_out_book (account_uuid, rent_to, datetime, tran_id, note, loan_rent, loan_return, balance, add_date, add_plugin)
    VALUES (p_loan_out_account_uuid, p_loan_in_account_uuid, NOW(), p_transaction_uid, IF(p_rent_return_flg, '返済', '貸付'),
            IF(p_rent_return_flg, 0, p_amount), IF(p_rent_return_flg, p_amount, 0), v_out_loan + v_sign * p_amount, NOW(), 'JpsBank');
    INSERT INTO t_passbook (account_uuid, datetime, tran_id, note, cash_in, cash_out, balance, no_adding_flg, add_date, add_plugin)
    VALUES (p_loan_in_account_uuid, NOW(), p_transaction_uid, IF(p_rent_return_flg, '返済', '借入'),
            IF(p_rent_return_flg, 0, p_amount), IF(p_rent_return_flg, p_amount, 0), v_in_balance + v_sign * p_amount, TRUE, NOW(), 'JpsBank'),
           (p_loan_out_account_uuid, NOW(), p_transaction_uid, IF(p_rent_return_flg, '返済', '貸付'),
            IF(p_rent_return_flg, p_amount, 0), IF(p_rent_return_flg, 0, p_amount), v_out_balance - v_sign * p_amount, TRUE, NOW(), 'JpsBank');
    COMMIT;
    SET success = TRUE;
END //

DELIMITER ;
