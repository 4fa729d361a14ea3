/*
 * Holds the packet constants shared by the request builders and reply parsers, plus three
 * validation routines for replies. A packet is two start bytes, a two-byte data length, a type
 * byte, a command byte, the data and a final checksum byte; in a reply the first data byte is a
 * response code. A reply parser creates its object and passes it, with the raw bytes, to one of
 * the commCheck routines. The routine takes expected lengths and the command byte from the
 * object's ICodeInfo methods and records the first failed check in errorCode.
 */
package com.brivovex.ble.bean;

import com.brivovex.ble.BleCodeUtils;
import com.solteto.commonlib.utils.ObjectUtils;

public class BlePackBase
{
    /*================================================
        packet type
     ================================================*/
    public static final byte Type_request=0;
    public static final byte Type_response=1;

    /*================================================
        packet cmd
     ================================================*/
    public static final byte cmd_handshake=1;
    public static final byte cmd_getInfo=2;
    public static final byte cmd_register=3;//注册
    public static final byte cmd_setInfo=4;
    public static final byte cmd_setInfoNew=5;
    public static final byte cmd_getConfig = 6;
    public static final byte cmd_setConfig = 7;
    public static final byte cmd_pair=0x31;// 49
    public static final byte cmd_pair_notify=0x32;// 50
    public static final byte cmd_getVersion = 0x33;
    public static final byte cmd_gen_write=0x34;
    public static final byte cmd_open=0x11;// 17
    public static final byte cmd_lock=0x12;// 18
    public static final byte cmd_trunk = 0x14;
    public static final byte cmd_find=0x13;// 19
    public static final byte cmd_debug=0x40; // 0x40  64
    public static final byte cmd_get_position=0x60;
    public static final byte cmd_NFC_LIST_GET = 0x61;
    public static final byte cmd_NFC_MANAGE = 0x62;
    public static final byte cmd_NFC_NOTIFY = 0x63;
    public static final byte cmd_RC_LIST_GET = 0x64;
    public static final byte cmd_RC_MANAGE = 0x65;
    public static final byte cmd_RC_NOTIFY = 0x66;
    public static final byte cmd_REMOTE_OPERATION = 0x67;
    public static final byte cmd_REMOTE_GET_STATE = 0x68;
    public static final byte cmd_REMOTE_HEARTBEAT = 0x69;
    public static final byte cmd_GET_INFO_WITH_UUID = 0x51;    //0x51
    public static final byte cmd_set_auto_connect=0x50;// 80
    public static final byte cmd_sensitivity_calibration=0x52;// 82
    public static final byte cmd_sensitivity_act_Type_01=0x01;
    public static final byte cmd_sensitivity_act_Type_02=0x02;
    public static final byte cmd_sensitivity_act_Type_03=0x03;

    /*================================================
        rsp code
     ================================================*/
    public static final byte rsp_ok=0;

    /*=====================================
        定义和计算本包长度用变量
     =====================================*/
    protected static final int Len_base_rsp=7;//基本
    protected static final int Len_Handshake_rsp=12;
    protected static final int Len_GetVersion_rsp=13;
    protected static final int Len_Open_rsp=8;
    protected static final int Len_Lock_rsp=8;
    protected static final int Len_Oper_rsp=8;
    protected static final int Len_GetConfig_rsp = 38+1;
    protected static final int Len_GetPosition_rsp = 24+1;
    protected static final int Len_debug_rsp = 207+1;
    protected static final int Len_remote_get_state_rsp = 28+1;
    protected static final int Len_GetInfo_rsp = 31+1;
    protected static final int Len_NFC_RC_NOTIFY_rsp = 8+1;
    protected static final int Len_GetNFC_RC_rsp = 8+1;

    protected static final int Len_request_with_opt_part1=10;

    private byte[] length = new byte[2];
    private byte type;
    private byte cmd;
    private byte checkSum;
    /**
     * Set from byte 6 once the earlier checks pass, and stays 0 if the packet is rejected before
     * that point.
     */
    private byte rspCode;
    /**
     * Bytes 0 and 1 of every packet; each check rejects a packet whose first two bytes differ from
     * these.
     */
    protected static byte start1=(byte)0x55;// 85
    protected static byte start2=(byte)0xaa;// -86
    /**
     * 0 means no check failed; otherwise it holds the BleCodeUtils code of the first check that
     * failed.
     */
    private int errorCode=0;

    /**
     * Converts bytes 2 and 3 with ObjectUtils.bytesToShort, so the array needs at least four
     * bytes; the seven-byte minimum check runs first in each caller. Request builders write the
     * data length into byte 2 and 0 into byte 3.
     */
    public static short getDataLen(byte[]data_src)
    {
        byte []tmpByte=new byte[2];
        tmpByte[0]=data_src[2];
        tmpByte[1]=data_src[3];
        return ObjectUtils.bytesToShort(tmpByte,0);
    }

    /**
     * Runs the checks in a fixed order and returns at the first failure, leaving its code in
     * errorCode; when all pass, errorCode keeps its initial 0. info must implement ICodeInfo, or
     * the cast before the total-length check throws ClassCastException.
     */
    protected static void commCheck(BlePackBase info,byte[]data_src)
    {
        /*================================================
            这里先只检测 rsp..
         ================================================*/
        short dataLen=0;
        int iCheckSum;
        int maxLen=0;

        //check 1 非法值
        if(data_src==null)
        {
            // A null array is reported as an error code rather than thrown.
            info.setErrorCode(BleCodeUtils.err_code_rsp_null);
            return;
        }
        //check 2 基本长度
        if(data_src.length< Len_base_rsp)
        {
            // This check runs before any index is read, so the reads of bytes 0 to 6 below stay in
            // range.
            info.setErrorCode(BleCodeUtils.err_code_rsp_base_len_invalid);
            return;
        }
        //check 3 包头
        if((data_src[0]!=start1)
            || (data_src[1]!=start2) )
        {
            info.setErrorCode(BleCodeUtils.err_code_invalid_start);
            return;
        }
        //check 4 包类型
        if(data_src[4]!= Type_response)
        {
            info.setErrorCode(BleCodeUtils.err_code_rsp_type_invalid);
            return;
        }
        //check 5 返回码
        info.setRspCode(data_src[6]);
        // The code is stored before the comparison, so after err_code_rsp_err a caller can still
        // read the device's value with getRspCode.
        if(info.getRspCode()!=rsp_ok)
        {
            info.setErrorCode(BleCodeUtils.err_code_rsp_err);
            return;
        }
        //check 6 总长度
        ICodeInfo inCode=(ICodeInfo) info;
        // The length must match exactly: for a reply with one data byte, getCodeAllLen is 1 + 7 =
        // 8, so a 9-byte packet fails. Checking this before the checksum keeps index maxLen-1
        // inside the array.
        maxLen = inCode.getCodeAllLen();
        if(data_src.length!=maxLen)
        {
            info.setErrorCode(BleCodeUtils.err_code_rsp_len_invalid);
            return;
        }
        //check 7 checksum
        iCheckSum = BleCodeUtils.aluCheckNum(data_src,maxLen-1);
        if(iCheckSum!=data_src[maxLen-1])  // 最后一个字节作为校验
        {
            info.setErrorCode(BleCodeUtils.err_code_rsp_checkSum_invalid);
            return;
        }

        //check 8 data 每包的datalen
        dataLen=getDataLen(data_src);
        if(inCode.getCodeDataLen()!=dataLen)
        {
            info.setErrorCode(BleCodeUtils.err_code_rsp_data_len_invalid);
            return;
        }

        //check 9 cmd
        if(data_src[5]!=inCode.getCodeCMDByte())
        {
            // A well-formed reply to a different command is rejected here.
            info.setErrorCode(BleCodeUtils.err_code_rsp_cmd_not_match);
            return;
        }

        return;
    }
    /**
     * Follows the same order as commCheck but drops the packet-type test, and it stores byte 6
     * without comparing it with rsp_ok. A reply of either type, with any byte 6, therefore passes
     * when length, checksum, data length and command match.
     */
    protected static void commCheck_noCheckRsp(BlePackBase info,byte[]data_src)
    {
        /*================================================
            不检测包类型和返回码
         ================================================*/
        short dataLen=0;
        int iCheckSum;
        int maxLen=0;

        //check 1 非法值
        if(data_src==null)
        {
            info.setErrorCode(BleCodeUtils.err_code_rsp_null);
            return;
        }
        //check 2 基本长度
        if(data_src.length< Len_base_rsp)
        {
            info.setErrorCode(BleCodeUtils.err_code_rsp_base_len_invalid);
            return;
        }
        //check 3 包头
        if((data_src[0]!=start1)
            || (data_src[1]!=start2) )
        {
            info.setErrorCode(BleCodeUtils.err_code_invalid_start);
            return;
        }
        //check 4 返回码
        info.setRspCode(data_src[6]);
        //check 5 总长度
        ICodeInfo inCode=(ICodeInfo) info;
        maxLen = inCode.getCodeAllLen();
        if(data_src.length!=maxLen)
        {
            info.setErrorCode(BleCodeUtils.err_code_rsp_len_invalid);
            return;
        }
        //check 6 checksum
        iCheckSum = BleCodeUtils.aluCheckNum(data_src,maxLen-1);
        if(iCheckSum!=data_src[maxLen-1])  // 最后一个字节作为校验
        {
            info.setErrorCode(BleCodeUtils.err_code_rsp_checkSum_invalid);
            return;
        }

        //check 7 data 每包的datalen
        dataLen=getDataLen(data_src);
        if(inCode.getCodeDataLen()!=dataLen)
        {
            info.setErrorCode(BleCodeUtils.err_code_rsp_data_len_invalid);
            return;
        }

        //check 8 cmd
        if(data_src[5]!=inCode.getCodeCMDByte())
        {
            info.setErrorCode(BleCodeUtils.err_code_rsp_cmd_not_match);
            return;
        }

        return;
    }
    /**
     * For replies whose size is not fixed, the expected total comes from the header instead of
     * getCodeAllLen, and getCodeDataLen is not consulted. ICodeInfo is still needed for the
     * command byte.
     */
    protected static void commCheck_forDebugCMD(BlePackBase info,byte[]data_src)
    {
        /*================================================
            这里先只检测 rsp..
         ================================================*/
        short dataLen=0;
        int iCheckSum;
        int maxLen=0;

        //check 1 非法值
        if(data_src==null)
        {
            info.setErrorCode(BleCodeUtils.err_code_rsp_null);
            return;
        }
        //check 2 基本长度
        if(data_src.length< Len_base_rsp)
        {
            info.setErrorCode(BleCodeUtils.err_code_rsp_base_len_invalid);
            return;
        }
        //check 3 包头
        if((data_src[0]!=start1)
            || (data_src[1]!=start2) )
        {
            info.setErrorCode(BleCodeUtils.err_code_invalid_start);
            return;
        }
        //check 4 包类型
        if(data_src[4]!= Type_response)
        {
            info.setErrorCode(BleCodeUtils.err_code_rsp_type_invalid);
            return;
        }
        //check 5 返回码
        info.setRspCode(data_src[6]);
        if(info.getRspCode()!=rsp_ok)
        {
            info.setErrorCode(BleCodeUtils.err_code_rsp_err);
            return;
        }

        //check 6 总长度
        dataLen=getDataLen(data_src);
        /*
            debug cmd的数据长度是不固定的。
         */
        if(dataLen ==0)
        {
            // A length of 0 would make the total 7, leaving no byte for the response code already
            // read from index 6.
            info.setErrorCode(BleCodeUtils.err_code_rsp_data_len_invalid);
            return;
        }
        ICodeInfo inCode=(ICodeInfo) info;
        // Example: a header length of 20 requires exactly 27 bytes.
        maxLen = dataLen + Len_base_rsp;
        if(data_src.length != maxLen) {
        	info.setErrorCode(BleCodeUtils.err_code_rsp_len_invalid);
        	return;
        }
        //check 7 checksum
        iCheckSum = BleCodeUtils.aluCheckNum(data_src,maxLen-1);
        if(iCheckSum!=data_src[maxLen-1])  // 最后一个字节作为校验
        {
            info.setErrorCode(BleCodeUtils.err_code_rsp_checkSum_invalid);
            return;
        }

        //check 8 cmd
        if(data_src[5]!=inCode.getCodeCMDByte())
        {
            info.setErrorCode(BleCodeUtils.err_code_rsp_cmd_not_match);
            return;
        }

        return;
    }


    /*=====================================
        get / set
     =====================================*/
    public byte[] getLength() {
        return length;
    }
    public void setLength(byte[] length) {
        this.length = length;
    }
    public byte getType() {
        return type;
    }
    public void setType(byte type) {
        this.type = type;
    }
    public byte getCmd() {
        return cmd;
    }
    public void setCmd(byte cmd) {
        this.cmd = cmd;
    }
    public byte getCheckSum() {
        return checkSum;
    }
    public void setCheckSum(byte checkSum) {
        this.checkSum = checkSum;
    }
    public byte getRspCode() {
        return rspCode;
    }
    public void setRspCode(byte rspCode) {
        this.rspCode = rspCode;
    }
    /**
     * Callers read this after translate; a parsed packet passed every check only when it is 0.
     */
    public int getErrorCode() {
        return errorCode;
    }
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
