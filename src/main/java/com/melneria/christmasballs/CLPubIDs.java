/*
 * Holds the app title and package name, the names of a preference file and of a server folder and
 * file, and per-network advertising identifiers as fields with fixed initial values.
 */
package com.melneria.christmasballs;

public class CLPubIDs {

    public String APP_TITLE= "Christmas Balls";

    public String APP_PNAME="com.melneria.christmasballs";


    public String FICHEIRO_PREFSFLT="fltadsfile3";
    public String FOLDER_SERVER="fltadschristb";
    public String FILE_NAME="configads";

    public String ID_ADMOB="";
    public String ID_ADMOBNormal ="YOUR_ADMOB_ID";
    public String ID_ADMOBMediacao ="YOUR_ADMOB_MEDIATION_ID";
    public String ID_INMOBI="YOUR_INMOBI_ID";
    public String ID_MOBFOX="YOUR_MOBFOX_ID";
    public String ID_MADVERTISE="YOUR_MADVERTISE_ID";
    public String ID_ADFONIC="YOUR_ADFONIC_ID";
    public String ID_MOBPUB="YOUR_MOPUB_ID";
    public String ID_INNERACTIVE= "YOUR_INNERACTIVE_ID";
    /**
     * These two identifiers are integers, unlike the string ones.
     */
    public int SMAATOADID=0;
    public int SMAATOID=0;
    public String ID_MMEDIA= "YOUR_MMEDIA_ID";

//MDOT M
    private String ID_MDOTM="YOUR_MDOTM_ID";

    CLPubIDs(){}
}
