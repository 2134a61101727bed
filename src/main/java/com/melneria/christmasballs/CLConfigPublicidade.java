/*
 * Keeps a table of at most ten ad network entries (id, name, on/off flag, order, country text),
 * each mirrored in a SharedPreferences file under keys made from the entry's name plus a suffix
 * such as "_ON" or "_ORDER". AdicionarEmpresa registers an entry: it writes the given defaults the
 * first time a name is seen and reloads the stored values after that. The Alterar methods find an
 * entry by id and update both the in-memory copy and the stored key.
 * AnalisarInfoPublicidadeInternet parses a semicolon-separated command string and writes the
 * refresh rate and per-network settings straight to the preferences, without touching the
 * in-memory table.
 */
package com.melneria.christmasballs;

import android.content.Context;
import android.content.SharedPreferences;

public class CLConfigPublicidade
{
    String FICHEIRO_CONFIGPUB="spblspub"; //Public Configuration File
    int max_empresas=10;
    /**
     * Index of the last filled slot, not a count: -1 means empty and 0 means one entry.
     */
    int num_empresas=-1;

    CLInfoPub[] Empresas=new CLInfoPub[max_empresas];
    Context contexto;
    SharedPreferences settingspub;
    SharedPreferences.Editor editor;

    CLConfigPublicidade(Context ct)
    {
        this.contexto=ct;
        // Every method writes through this one shared editor, so each commit also saves any puts
        // still pending from other methods.
        settingspub=contexto.getSharedPreferences(FICHEIRO_CONFIGPUB, 0);
        editor=settingspub.edit();
    }

    /**
     * Returns its argument unchanged and stores nothing.
     */
    int SetRefreshRate(int refresh)
    {
        return refresh;
    }

    class CLInfoPub
    {
        int IDempresa;
        String NomeEmpresa;
        Boolean Ligada;
        int Ordem;
        String Paises;
    }

    /**
     * num_empresas is raised before the capacity check, so a refused call still advances it: the
     * eleventh call makes it 10 and returns false. ObterPosEmpresa also caps its loop at
     * max_empresas for this reason.
     */
    Boolean AdicionarEmpresa(int Id,String Nome,Boolean Ligada,int ordem,String Paises)
    {
        this.num_empresas++;
        if (this.num_empresas>=this.max_empresas) return false;
        Empresas[this.num_empresas]=new CLInfoPub();

        // The "_DEF" flag records that this name was stored before; when it is set, the stored
        // values replace the arguments, so changes made through the Alterar methods persist across
        // restarts.
        if (settingspub.getBoolean(Nome+"_DEF", false)==false)
        {
            //Primeira instalação!
            Empresas[num_empresas].IDempresa=Id;
            Empresas[num_empresas].Ligada=Ligada;
            Empresas[num_empresas].NomeEmpresa=Nome;
            Empresas[num_empresas].Ordem=ordem;
            Empresas[num_empresas].Paises=Paises;

            editor.putBoolean(Nome+"_DEF", true);
            editor.putInt(Nome+"_ID", Id);
            editor.putBoolean(Nome+"_ON", Ligada);
            editor.putString(Nome+"_NAME", Nome);
            editor.putInt(Nome+"_ORDER", ordem);
            editor.putString(Nome+"_COUNTRY", Paises);
            editor.commit();
        }
        else
        {
            //Carregar info anterior
            Empresas[num_empresas].IDempresa=settingspub.getInt(Nome+"_ID", -1);
            Empresas[num_empresas].Ligada=settingspub.getBoolean(Nome+"_ON", false);
            Empresas[num_empresas].NomeEmpresa=settingspub.getString(Nome+"_NAME", "");
            Empresas[num_empresas].Ordem=settingspub.getInt(Nome+"_ORDER", -1);
            Empresas[num_empresas].Paises=settingspub.getString(Nome+"_COUNTRY", "");
        }
        return true;
    }

    String ObterNomeEmpresa(int Id)
    {
        int numposempresa=ObterPosEmpresa(Id);
        if (numposempresa==-1) return("");
        return(Empresas[numposempresa].NomeEmpresa);
    }

    /**
     * Scans slots 0 to num_empresas in order and returns the first slot whose id matches, so a
     * duplicate id resolves to the earliest entry; returns -1 when the id is absent or the table
     * is empty.
     */
    int ObterPosEmpresa(int Id)
    {
        for (int ccc=0;ccc<=num_empresas && ccc<max_empresas;ccc++)
            if (Empresas[ccc].IDempresa==Id) return(ccc);
        return(-1);
    }

    Boolean AlterarEstadoEmpresa(int Id,Boolean Ligada)
    {
        // The name is looked up first because the preference keys are built from the name, not the
        // id; an update is refused unless that name's "_DEF" flag is set.
        String Nome=ObterNomeEmpresa(Id);
        int numposempresa=ObterPosEmpresa(Id);
        if (numposempresa==-1) return false;

        if (settingspub.getBoolean(Nome+"_DEF", false)==false) return false;

        Empresas[numposempresa].Ligada=Ligada;
        editor.putBoolean(Nome+"_ON", Ligada);
        editor.commit();

        return true;
    }

    Boolean AlterarOrdemEmpresa(int Id,int ordem)
    {
        String Nome=ObterNomeEmpresa(Id);
        int numposempresa=ObterPosEmpresa(Id);
        if (numposempresa==-1) return false;

        if (settingspub.getBoolean(Nome+"_DEF", false)==false) return false;

        Empresas[numposempresa].Ordem=ordem;
        editor.putInt(Nome+"_ORDER", ordem);
        editor.commit();

        return true;
    }

    Boolean AlterarPaisesEmpresa(int Id,String Paises)
    {
        String Nome=ObterNomeEmpresa(Id);
        int numposempresa=ObterPosEmpresa(Id);
        if (numposempresa==-1) return false;

        if (settingspub.getBoolean(Nome+"_DEF", false)==false) return false;

        Empresas[numposempresa].Paises=Paises;
        editor.putString(Nome+"_COUNTRY", Paises);
        editor.commit();

        return true;
    }

    /**
     * The text must contain START, END and at least one ';', and commands begin after the first
     * ';'. Each following segment is REFRESH:n, or contains END and stops the loop, or has the
     * form id:order,state{countries}. Example: "START;REFRESH:60;NET1:2,ON{PT};END" stores
     * REFRESH=60, then NET1_ON=true, NET1_ORDER=2 and NET1_COUNTRY="{PT}", then stops. Because the
     * whole string is uppercased first, every key written here uses the uppercase form of the id.
     */
    void AnalisarInfoPublicidadeInternet(String stringcomando)
    {
        int REFRESH;
        Boolean EmpresaONOFF=false;

        stringcomando=stringcomando.toUpperCase();
        int posstart=stringcomando.indexOf("START");
        int posend=stringcomando.indexOf("END");
        if (posstart==-1 || posend==-1) return;

        int posseparador=stringcomando.indexOf(";");
        if (posseparador==-1) return;

        posseparador++;
        String ProximoComando;
        int posfim;
        int REFRESHOLD=settingspub.getInt("REFRESH", 30);

        Boolean fimloop=false;
        while(fimloop==false)
        {
            posfim=stringcomando.indexOf(";", posseparador+1);
            // The segment runs to the next ';', or to the end of the text when no ';' remains.
            if (posfim==-1) posfim=stringcomando.length();

            ProximoComando=stringcomando.substring(posseparador, posfim);
            if (ProximoComando.indexOf("REFRESH:")!=-1)
            {
                // 8 is the length of "REFRESH:"; a non-numeric value throws NumberFormatException,
                // which is not caught here.
                REFRESH=Integer.valueOf(ProximoComando.substring(8, ProximoComando.length()));
                editor.putInt("REFRESH", REFRESH);
            }
            else
                if (ProximoComando.indexOf("END")!=-1)
                {
                    fimloop=true;
                }
                else
                {
                    posfim=ProximoComando.indexOf(":");
                    String adnetworkid=ProximoComando.substring(0, posfim);

                    posfim=ProximoComando.indexOf(":");
                    int posfim2=ProximoComando.indexOf(",");
                    // The order is the text between the first ':' and the first ','; a segment
                    // lacking either character makes substring throw.
                    String strorder=ProximoComando.substring(posfim+1, posfim2);
                    int adnetworkorder=Integer.parseInt(strorder);

                    String strstate=ProximoComando.substring(posfim2+1);
                    Boolean adnetworkstate;
                    // Any state text containing ON counts as on, so "ON{PT}" is on and "OFF" is
                    // off.
                    if (strstate.indexOf("ON")!=-1) adnetworkstate=true;
                    else adnetworkstate=false;

                    //Verificar que países!
                    String adnetworkcountrys="";
                    if (strstate.indexOf("{")!=-1)
                    {
                        // The country list is kept with its braces, from '{' to the end of the
                        // segment.
                        adnetworkcountrys=strstate.substring(strstate.indexOf("{"));
                    }

                    //Gravar informação sobre cada empresa!
                    editor.putBoolean(adnetworkid+"_ON", adnetworkstate);
                    editor.putInt(adnetworkid+"_ORDER",adnetworkorder);
                    editor.putString(adnetworkid+"_COUNTRY",adnetworkcountrys);
                }

            // Moves to the next ';'; when none is left, the loop ends after the segment just
            // handled.
            posseparador=stringcomando.indexOf(";", posseparador+1);
            if (posseparador==-1) fimloop=true;
            posseparador++;
        }

        // One commit writes all queued values together.
        editor.commit();
    }
}
