/*
 * Fetches a remote text list of cross promotions on a background thread, stores its status line
 * and each promotion entry in a SharedPreferences file, and later picks promotions in rotation and
 * downloads their images. ReadConfigFile must run first: it sets the context and preferences that
 * the other methods use, and it starts checkCrossPromoInfo when a network is up or stores OFFLINE
 * as the status when none is. PrepareNextPromotion then checks CrossPromoOnline and free space,
 * advances the rotation counter, splits the chosen "file|url" entry, and starts a thread that
 * downloads the image into bp, saves a JPEG copy to app-private storage and sets loadedcrosspromo.
 * GetUrlPromotion reads back the url half of the current entry.
 */
package com.melneria.christmasballs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.AndroidHttpClient;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.ByteArrayBuffer;

/**
 * Cross promotion: reads the online promotion list and downloads the promotion images.
 */
public class CLCrossPromotion
{
    public CLCrossPromotion()
    {
    }

    private static final String URL_IMAGES_CROSSPROMO="http://www.crosspromo.example/crosspromoimgs";
    private static final String APP_PROMOFILE="http://www.crosspromo.example/fltadschristb/crosspromo";
    private static final String APP_PNAME="com.melneria.christmasballs";
    private static final String APP_TITLE="Christmas Balls";
    Context contexto;

    /**
     * Raw downloaded text, with control characters removed, that ReadConfigLine searches; the
     * checker thread fills it.
     */
    String FicheiroConfig;
    /**
     * Number of CPn lines probed, CP1 through CP10.
     */
    int MAX_CROSSPROMOS=10;
    int reshoriz=480;
    SharedPreferences prefsflts;
    private String FICHEIRO_PREFSFLT="fltadsfile3"; //Ficheiro com as definições do programa! (possui informação permanente!)
    private int DEFAULT_REFRESH=30;
    private int DEFAULT_DELAY=3000;
    private static final String APP_PROMOINTERNALFILENAME="scrosspromo.jpg";
    ImageView img=null;
    Bitmap bp=null;
    /**
     * Reset at the start of each image load; it ends true only when the image was both decoded and
     * saved.
     */
    Boolean loadedcrosspromo=false;
    /**
     * Gates most logging; the warnings in downloadBitmap are written regardless.
     */
    Boolean ShowLogs=false;

    private Handler mHandler;

    /**
     * Reads configuration file
     *
     * @param cont application context
     */
    public void ReadConfigFile(Context cont)
    {
        mHandler = new Handler();
        this.contexto=cont;
        // prefsflts must be set before the online check, because the offline branch and the
        // checker thread both write through it.
        prefsflts=contexto.getSharedPreferences(FICHEIRO_PREFSFLT, 0);

        // Start lengthy operation in a background thread
        if (this.isOnline()==false) this.StoreCrossPromo("STATUSPROMO","OFFLINE");
        else
            checkCrossPromoInfo.start();
    }

    //Stops the background check of the cross promotion file
    private void StopCheck()
    {
        // Only acts while the checker thread is still running.
        if (checkCrossPromoInfo.isAlive()) checkCrossPromoInfo.stop();
    }

    //Check for free space in internal memory! (this is used to know if we can save app promotion on phone memory)
    long CheckFreeSpaceInternalMemory()
    {
        long totalfreespace=0;
        try
        {
            // get memory info function
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            if (ShowLogs)   Log.i("pubcrosspromo","Free Space in internal storage: "+(availableBlocks * blockSize)+"bytes");
            // Free bytes are available blocks times block size, for example 20000 × 4096 =
            // 81,920,000; any failure yields 0, which PrepareNextPromotion treats as too little
            // space.
            totalfreespace=availableBlocks * blockSize;

        }
        catch(Exception ex)
        {
            totalfreespace=0;
            if (ShowLogs)   Log.i("pubcrosspromo","Error "+ex.getMessage()+" while checking free space!");
        }

        return(totalfreespace);
    }

    @SuppressLint("NewApi")
    Bitmap downloadBitmap(String url)
    {
        // A new client is made for each call and closed in the finally block.
        final HttpClient client = AndroidHttpClient.newInstance("Android");
        final HttpGet getRequest = new HttpGet(url);
        try
        {
            HttpResponse response = client.execute(getRequest);
            final int statusCode = response.getStatusLine().getStatusCode();
            // Any status other than 200 gives null without reading the body.
            if (statusCode != HttpStatus.SC_OK)
            {
                Log.w("pubcrosspromo", "Error " + statusCode + " while retrieving bitmap from " + url);
                return null;
            }

            final HttpEntity entity = response.getEntity();
            if (entity != null)
            {
                InputStream inputStream = null;
                try
                {
                    inputStream = entity.getContent();
                    // The FlushedInputStream wrapper makes the decoder's skip calls advance fully;
                    // BitmapFactory returns null when the data cannot be decoded.
                    Bitmap bitmap= BitmapFactory.decodeStream(new FlushedInputStream(inputStream),null, null);
                    if (ShowLogs)  Log.i("pubcrosspromo", "Downloaded bitmap with size "+bitmap.getWidth()+"x"+bitmap.getHeight());
                    return(bitmap);
                }
                finally
                {
                    if (inputStream != null)
                    {
                        inputStream.close();
                    }
                    // Consuming the entity releases the connection after the stream is closed.
                    entity.consumeContent();
                }
            }
        }
        catch (IOException e)
        {
            // Each error path aborts the request and falls through to return null.
            getRequest.abort();
            Log.w("pubcrosspromo", "I/O error while retrieving bitmap from " + url, e);
        }
        catch (IllegalStateException e)
        {
            getRequest.abort();
            Log.w("pubcrosspromo", "Incorrect URL: " + url);
        }
        catch (Exception e)
        {
            getRequest.abort();
            Log.w("pubcrosspromo", "Error while retrieving bitmap from " + url, e);
        }
        finally
        {
            if ((client instanceof AndroidHttpClient))
            {
                ((AndroidHttpClient) client).close();
            }
        }
        return null;
    }



    /**
     * Finds the first occurrence of idlinha anywhere in the text and returns what lies between the
     * next '=' and the next ';'. For example, in "STATUS=ON;CP1=a.jpg|x;" the id "CP1" yields
     * "a.jpg|x". "FAILREAD" is returned when any of the three searches fails, and callers treat
     * any value containing it as missing.
     */
    String ReadConfigLine(String idlinha)
    {
        int posicao=FicheiroConfig.indexOf(idlinha);
        if (posicao==-1) return("FAILREAD");

        int posicaoinicial=FicheiroConfig.indexOf("=", posicao);
        if (posicaoinicial==-1) return("FAILREAD");

        int posicaofim=FicheiroConfig.indexOf(";", posicao);
        if (posicaofim==-1) return("FAILREAD");

        return(FicheiroConfig.substring(posicaoinicial+1, posicaofim));
    }

    /**
     * One Thread object held in a field, so it can be started only once per instance. It stores
     * the STATUS value, or OFFLINE when that value is missing or empty, then copies the CP1..CP10
     * values into CrossPromo1..n without gaps: if only CP1 and CP3 exist they become CrossPromo1
     * and CrossPromo2, with a count of 2. Any exception ends the thread silently.
     */
    private Thread checkCrossPromoInfo = new Thread()
    {
        public void run()
        {
            try
            {
                int numcrosspromos;
                numcrosspromos=0;

                //Realiza a leitura e obtenção do ficheiro
                FicheiroConfig=ReadWebFile();
                if (ShowLogs) Log.i("pubcrosspromo","Ficheiro lido="+FicheiroConfig);

                //Save Status Promo!
                String tempcross=ReadConfigLine("STATUS");
                if ((tempcross.contains("FAILREAD")) || (tempcross.equals("")))
                    StoreCrossPromo("STATUSPROMO","OFFLINE");
                else
                    StoreCrossPromo("STATUSPROMO",tempcross);
                //Save CrossPromos
                if (ShowLogs)  Log.i("pubcrosspromo","Status="+tempcross);
                for(int ccc=0;ccc<MAX_CROSSPROMOS;ccc++)
                {
                    tempcross=ReadConfigLine("CP"+(ccc+1));

                    if ((tempcross.contains("FAILREAD")) || (tempcross.equals("")))
                    { continue;}
                    StoreCrossPromo("CrossPromo"+(numcrosspromos+1),tempcross);
                    numcrosspromos++;
                }
                // The count is what GetNextCrossPromo wraps at, so older CrossPromo keys above it
                // are never reached.
                StoreNumCrossPromos(numcrosspromos);
            }
            catch (Exception Exc)
            {
            }
        }
    };

    //Download Configuration file from server
    private String ReadWebFile()
    {
        int current;

        // 512 is only the initial capacity; the buffer grows as bytes are appended.
        ByteArrayBuffer baf = new ByteArrayBuffer(512);
        String textdown="FAILREAD";
        URL updateURL;
        try
        {
            updateURL = new URL(APP_PROMOFILE);
            URLConnection conn = updateURL.openConnection();
            InputStream is = conn.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);

            while ((current = bis.read()) != -1)
            {
                // Bytes below 32, including line breaks, are dropped, so the file becomes one
                // line; ReadConfigLine relies on ';' rather than on line breaks.
                if (current>=32)
                    baf.append((byte)current);
            }
            bis.close();

            // The bytes are decoded with the platform default charset.
            textdown=new String(baf.toByteArray());
        }
        catch(Exception e)
        {
            // On any failure "FAILREAD" is returned, even when part of the file was already read.
            return(textdown);
        }
        return(textdown);
    }

    /**
     * Save key with promo file and url
     * @param keyword Key id to be saved
     * @param Filter Filter|Url
     */
    private void StoreCrossPromo(String keyword,String Filter)
    {
        try
        {
            SharedPreferences.Editor edit=prefsflts.edit();
            edit.putString(keyword, Filter);

            edit.commit();

            if (ShowLogs) Log.i("pubcrosspromo","CrossPromo -> Set "+keyword+" = "+Filter);
        }
        catch(Exception Exc)
        {

        }
    }

    /**
     * Record number of cross promotions read from configuration file
     * @param n Number of promotions
     */
    private void StoreNumCrossPromos(int n)
    {
        try
        {
            SharedPreferences.Editor edit=prefsflts.edit();
            edit.putInt("numcrosspromos", n);

            edit.commit();

            if (ShowLogs)   Log.i("pubcrosspromo","NumCrossPromos -> "+n);
        }
        catch(Exception Exc)
        {

        }
    }

    /**
     * Get next cross promotion to be displayed
     * @return number of the next cross promotion to be displayed
     */
    private int GetNextCrossPromo()
    {
        // promoac holds the 1-based index of the last promotion handed out and starts at 0, so the
        // first call gives 1. With 3 promotions it goes 1, 2, 3, then 4 > 3 resets it to 1; if no
        // count was stored, the default of 1 keeps it at 1.
        int promoac=prefsflts.getInt("promoac", 0);
        promoac++;

        if (promoac>prefsflts.getInt("numcrosspromos", 1)) promoac=1;

        SharedPreferences.Editor edit=prefsflts.edit();
        edit.putInt("promoac", promoac);

        edit.commit();

        if (ShowLogs)   Log.i("pubcrosspromo","PromoAc -> "+promoac);
        return(promoac);
    }

    /**
     * Prepare next cross promotion to be displayed
     * @return Id number of the next cross promotion ...
     */
    public int PrepareNextPromotion()
    {
        int numpromo;
        String strpromo,urlpromo="";

        // Returning 0 means nothing was prepared. CrossPromoOnline clears the first-view flag as a
        // side effect, so the first call made while the status is not offline returns 0 here.
        if (this.CrossPromoOnline()==false) return(0);
        //Verificar espaço disponível!
        if (this.CheckFreeSpaceInternalMemory()<60000) return(0);

        numpromo=GetNextCrossPromo();
        // The "nada" default holds no '|', so a missing entry skips the image load but still
        // returns numpromo.
        strpromo=prefsflts.getString("CrossPromo"+numpromo, "nada");
        if (ShowLogs) Log.i("pubcrosspromo","Preparar promo -> "+numpromo);

        int posicaoseparador=strpromo.indexOf("|", 0);
        if (posicaoseparador!=-1)
        {
            // The file part is appended to the image base address; it is final because the
            // anonymous thread captures it. The url part is not used here, since GetUrlPromotion
            // reads it later.
            final String filepromo=strpromo.substring(0,posicaoseparador);
            urlpromo=strpromo.substring(posicaoseparador+1,strpromo.length());
            if (ShowLogs) Log.i("pubcrosspromo","Prepare "+filepromo+" with url "+urlpromo);
            img=new ImageView(contexto);

            //Carregamento em thread
            Thread loadthread=new Thread()
            {
                int wait=0;
                public void run()
                {
                    try
                    {
                        super.run();
                        loadedcrosspromo=false;

                        // The previous image is recycled before a new one replaces it.
                        if (bp!=null)
                        {
                            bp.recycle();
                            bp=null;
                        }

                        //Carregar a imagem desde a internet!
                        bp=downloadBitmap(URL_IMAGES_CROSSPROMO+"/"+filepromo);

                        if (bp!=null)
                        {
                            if (ShowLogs) Log.i("pubcrosspromo","Imagem "+URL_IMAGES_CROSSPROMO+"/"+filepromo+" Carregar!");
                            if (ShowLogs) Log.i("pubcrosspromo","Dimensão imagem:"+bp.getWidth()+"x"+bp.getHeight());
                            loadedcrosspromo=true;
                        }

                        //Criar uma imagem interna para saber se promoção está online, no caso de não estar sempre conectado
                        FileOutputStream fos=null;
                        try
                        {
                            fos = contexto.openFileOutput(APP_PROMOINTERNALFILENAME,
                                    Context.MODE_PRIVATE);
                            // When the download returned null, bp.compress throws
                            // NullPointerException, and the inner catch sets loadedcrosspromo back
                            // to false.
                            bp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                            fos.flush();
                            fos.close();
                            if (ShowLogs) Log.i("pubcrosspromo","Imagem "+URL_IMAGES_CROSSPROMO+"/"+APP_PROMOINTERNALFILENAME+" saved to disk!");
                            loadedcrosspromo=true;
                        }
                        catch(Exception Exc2)
                        {
                            // fos is null if openFileOutput failed; the nested try absorbs the
                            // resulting exception.
                            try { fos.close(); } catch(Exception Exc3) {}
                            Exc2.printStackTrace();
                            loadedcrosspromo=false;
                            if (ShowLogs) Log.i("pubcrosspromo", "Erro ao gravar imagem promo no disco: "+Exc2.getMessage());
                        }

                    }
                    catch(Exception Exc)
                    {
                        loadedcrosspromo=false;
                        System.out.println("EXc="+Exc);
                    }
                }
            };

            // Returns at once, so callers read loadedcrosspromo to learn when the image is ready.
            loadthread.start();
        }

        return(numpromo);
    }

    public void SetActivityOnClose()
    {
        return;
    }

    public String GetUrlPromotion()
    {
        // Uses the index last stored by GetNextCrossPromo, defaulting to 1, and returns the text
        // after the first '|', or an empty string when there is none.
        int numpromo=prefsflts.getInt("promoac", 1);
        String strpromo=prefsflts.getString("CrossPromo"+numpromo, "nada");
        String urlpromo="";

        int posicaoseparador=strpromo.indexOf("|", 0);
        if (posicaoseparador!=-1)
        {
            String filepromo=strpromo.substring(0,posicaoseparador-1);
            urlpromo=strpromo.substring(posicaoseparador+1,strpromo.length());
        }

        return(urlpromo);
    }

    public Boolean CrossPromoOnline()
    {
        // A missing status defaults to OFFLINE, so the status counts as online only after the
        // checker thread has stored a value that does not contain OFFLINE.
        String strpromo=prefsflts.getString("STATUSPROMO", "OFFLINE");

        Boolean firstview=prefsflts.getBoolean("FIRSTVIEW", true);

        if (strpromo.contains("OFFLINE"))
        {
            if (ShowLogs)   Log.i("pubcrosspromo","CrossPromo Offline ");
            return(false); //não mostrar crosspromo em modo offline!
        }

        //primeira visualização! não mostrar promoção!
        if (firstview==true)
        {
            // Reached only when the status is not offline; the first such check clears the flag
            // and returns false, so promotions show from the second check on.
            if (ShowLogs)   Log.i("pubcrosspromo","Primeira visualização: Não mostrar!");
            SharedPreferences.Editor editor=prefsflts.edit();
            editor.putBoolean("FIRSTVIEW", false);
            editor.commit();
            return(false);
        }

        return(true);
    }

    public void ShowPromotionActivity(Class<?> cls)
    {
        String strpromo;
        int numpromo=1;
        String urlpromo="";

        strpromo=prefsflts.getString("CP"+numpromo, "nada");

        int posicaoseparador=strpromo.indexOf("|", 0);
        if (posicaoseparador!=-1)
        {
            String filepromo=strpromo.substring(0,posicaoseparador-1);
            urlpromo=strpromo.substring(posicaoseparador+1,strpromo.length());
        }
    }

    /**
     * Check if network is online for this phone/pc/etc...
     *
     * @return true if online, otherwise not online!
     */
    public boolean isOnline()
    {
        ConnectivityManager cm =
                (ConnectivityManager) contexto.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Online only when an active network exists and is both available and connected; no active
        // network gives false.
        if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected())
        {
            return true;
        }
        return false;
    }

    /**
     * A stream whose skip keeps going until n bytes are skipped or the end of the data is reached,
     * instead of stopping at the first short skip.
     */
    static class FlushedInputStream extends FilterInputStream
    {
        public FlushedInputStream(InputStream inputStream)
        {
            super(inputStream);
        }

        @Override
        public long skip(long n) throws IOException {
            long totalBytesSkipped = 0L;
            while (totalBytesSkipped < n) {
                long bytesSkipped = in.skip(n - totalBytesSkipped);
                // A zero-byte skip is ambiguous, so one byte is read to tell a stall from the end
                // of the data. Example: skip(100) where the inner stream skips 60 and then 0 reads
                // one byte, making 61, and loops again.
                if (bytesSkipped == 0L) {
                    int b=0;

                    b = read();
                    if (b<0)
                        break;  // we reached EOF
                    else bytesSkipped = 1; // we read one byte
                }
                totalBytesSkipped += bytesSkipped;
            }
            return totalBytesSkipped;
        }
    }
}
