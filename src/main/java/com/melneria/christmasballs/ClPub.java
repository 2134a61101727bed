/*
 * Rotates banner ads from several ad SDKs inside one shared LinearLayout. Networks are tried in a
 * per-device order read from SharedPreferences, and any network whose stored filter string rejects
 * the phone network's country is skipped. InitPub reads the identifiers, the order and the refresh
 * rate and creates the views; Visible, resumepubs, pausepubs and destroypub then drive the cycle
 * from the host's lifecycle. Every load step goes through the Handler mAdsViewHandler: a start
 * request tries position 1 of OrdemRede, each SDK failure callback posts a step to the next
 * position, and each success callback shows that view, records it in redevisualizada and schedules
 * the next start after SEGUNDOS_REFRESH seconds. Shared flags such as PedidoAgendado,
 * BloquearPedidosAds, preparando, mIsRunning and destruido gate what each message and callback
 * does.
 */
package com.melneria.christmasballs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.adsdk.sdk.Ad;
import com.appbrain.AppBrainBanner;
import com.appbrain.BannerListener;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.inmobi.androidsdk.IMAdListener;
import com.inmobi.androidsdk.IMAdRequest;
import com.inmobi.androidsdk.IMAdView;
import com.mdotm.android.listener.MdotMAdEventListener;
import com.mdotm.android.model.MdotMAdRequest;
import com.mdotm.android.utils.MdotMAdSize;
import com.mdotm.android.view.MdotMAdView;
import com.millennialmedia.android.MMAdView;
import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;
import com.smaato.SOMA.AdDownloader;
import com.smaato.SOMA.ErrorCode;
import com.smaato.SOMA.SOMABanner;
import com.smaato.SOMA.SOMAReceivedBanner;

import de.madvertise.android.sdk.MadvertiseTracker;
import de.madvertise.android.sdk.MadvertiseView;

import java.util.HashSet;
import java.util.Set;

/**
 * The class itself is the listener for five SDK interfaces; INMOBI, APPBRAIN, SMAATO and MMEDIA
 * get anonymous listeners in their Iniciar methods. The setLayerType calls that the lint
 * suppression covers run only when MetodoSetLayerExiste is true.
 */
@SuppressLint("NewApi")
public class ClPub implements AdListener, com.adsdk.sdk.AdListener,  MadvertiseView.MadvertiseViewCallbackListener, MobclixAdViewListener, MdotMAdEventListener {

	
	// PROPRIEDADES MANUAIS - OBRIGATORIO PREENCHER
	//CLPUB WRAPPER
	//-------INICIO---------
	
	public int ENG_ADWHIRL = 1;
	public int ENG_MOPUB = 2;
	public int ENG_ADMOB = 3;
	public int ENG_MADVERTISE = 4;
	
	
	private String APP_TITLE;
	private String APP_PNAME;
	/**
	 * Name of the SharedPreferences file holding each "flt"+network filter string and the
	 * "RefreshRate", "ForceFresh" and "AdmobMediation" values; CarregarIDsRedes replaces this
	 * default with the value from CLPubIDs.
	 */
	private String FICHEIRO_PREFSFLT = "fltadsfile3";
	private String FOLDER_SERVER;
	private String FILE_NAME;
			
	/**
	 * Both ADMOB identifiers are overwritten by CarregarIDsRedes, and VerificarMediacaoAdmob then
	 * copies one of them into ID_ADMOB.
	 */
	String  ID_ADMOBNormal = "YOUR_ADMOB_ID";
	String  ID_ADMOBMediacao = "YOUR_ADMOB_ID";
	/**
	 * The unit id actually handed to the AdView constructor; it stays empty until
	 * VerificarMediacaoAdmob chooses between ID_ADMOBNormal and ID_ADMOBMediacao.
	 */
	String ID_ADMOB = "";
	String  ID_INMOBI = "YOUR_INMOBI_ID";
	String  ID_MOBFOX = "YOUR_MOBFOX_ID";
	String  ID_MADVERTISE = "YOUR_MADVERTISE_ID";
	String ID_ADFONIC = "YOUR_ADFONIC_ID";
	String  ID_MDOTM = "YOUR_MDOTM_APP_KEY";
	/**
	 * Smaato publisher and ad-space numbers, passed to the SOMABanner in IniciarSMAATO.
	 */
	private int 	SMAATOADID = 0;
	private int 	SMAATOID = 0;
	String ID_MMEDIA = "YOUR_MMEDIA_ID";
	String ID_INNERACTIVE = "YOUR_INNERACTIVE_ID";
	String ID_MOPUB = "";
	
	Boolean AdmobBackFill = true;
	
	/**
	 * Set by InitPub and resumepubs and cleared by pausepubs; while it is false the handler throws
	 * away each message that arrives, together with everything still queued.
	 */
	private boolean mIsRunning;

	/**
	 * Network ids. These are the values stored in OrdemRede, carried in message arg2 and recorded
	 * in redevisualizada; 0 is not an id and marks an empty OrdemRede position.
	 */
	int REDE_MADVERTISE = 1;
	int REDE_MOBFOX = 2;
	int REDE_INMOBI = 3;
	int REDE_MOBCLIX = 4;
	int REDE_SMAATO = 5;
	int REDE_ADMOB = 6;
	int REDE_MDOTM = 7;
	int REDE_ADWHIRL = 8;
	int REDE_MOPUB = 9;
	int REDE_MMEDIA = 10;
	int REDE_ADMOBM = 10;
	int REDE_APPBRAIN = 11;

	/**
	 * Sentinel meaning "begin at position 1 of OrdemRede": ObterStringNomeRede maps it to the
	 * network at that position, and CarregarAdsRedeSeguinteUI never treats it as the end of a
	 * cycle.
	 */
	int REDE_INICIAL = 99;
	/**
	 * Id of the last network for which CarregarAdsFiltrado actually issued a load request.
	 */
	private int ultimatentativacarregamento = -1;
	
	/**
	 * Highest usable position; OrdemRede gets NUMREDES+1 slots so positions run from 1 to 12 and
	 * slot 0 is left unused.
	 */
	private int NUMREDES = 12;


	
	/**
	 * Position-to-network table built by CarregarOrdemRedes: OrdemRede[p] is the id tried at
	 * position p, or 0 when no network claimed p. With every filter at DEFAULT, positions 1 to 7
	 * hold MADVERTISE, MOBFOX, INMOBI, MOBCLIX, SMAATO, ADMOB and MDOTM, 8 and 9 stay 0, 10 is
	 * MMEDIA and 11 is APPBRAIN.
	 */
	private int [] OrdemRede = new int[NUMREDES+1];
	/**
	 * Highest filled position, kept by AtribuirOrdemREDE.
	 */
	private int ulordem;
	/**
	 * Network at ulordem; a failure reported for it closes the cycle in CarregarAdsRedeSeguinteUI
	 * and schedules the next one.
	 */
	private int ulrede;
	
	/**
	 * The ADMOB, MOBCLIX, INMOBI and SMAATO constructors cast this to Activity, so those networks
	 * need an Activity here.
	 */
	Context contexto;
	
	/**
	 * True from InitPub until the first Visible(true) or MostrarBanner call; the first
	 * MostrarBanner made while it is set only clears it, so an ad that arrives before the banner
	 * is made visible is recorded but not shown.
	 */
	Boolean preparando = true;
	/**
	 * Id of the network whose ad is loaded, -1 before the first success. It decides whether
	 * ObterProximoAd and Visible load at once or only schedule, whether a hidden layout blocks new
	 * cycles, and whether CheckLoadAd may skip.
	 */
	public int redevisualizada = -1;
	/**
	 * Snapshot of redevisualizada taken by CarregarAdSeguinte when a cycle starts; a filter
	 * containing NOREPEAT refuses the network equal to it, so that network is not tried again
	 * right after serving.
	 */
	private int ultimaredevisualizada = -1;

	
	//VERIFICACAO INDISPONIBILIDADE DE CARREGAMENTO
	
	Boolean BloquearPedidosAds = true;
	
	int ESTADO_PARADO = 0;
	int ESTADO_EMCURSO = 1;
	
    int EstadoCarrecamento = ESTADO_PARADO;
	
	//SE PEDIDO AGENDADO, NAO AGENDAR OUTRO
	Boolean PedidoAgendado = false;
	
	//PARAMETROS
	private int DEFAULT_REFRESH = 60;
	/**
	 * Seconds between a served ad and the next cycle. SetRefreshRate gives the first value and
	 * each filter check then overwrites it, with its REFRESH(n) or with DEFAULT_REFRESH.
	 */
	int SEGUNDOS_REFRESH = 30;
	/**
	 * Loaded from the "ForceFresh" preference by SetRefreshRate.
	 */
	public Boolean FORCE_FRESH = false;
	/**
	 * Number of start requests to skip after an ad is on screen when testarrepeticao is set; comes
	 * from REPEATAD(n) in a filter, 0 turns skipping off, and resumepubs resets it to 0.
	 */
	private int REPEAT_AD = 0;
	/**
	 * Skip counter used by CheckLoadAd; it returns to 1 when a skip run ends and each time
	 * CarregarAdsRedeSeguinteUI tries a network.
	 */
	private int REPEATAC = 1;
	/**
	 * Set only by AgendarCarregarAdsComRepeticao and cleared by AgendarCarregarAds and by each
	 * start that goes ahead; while set, the next start request asks CheckLoadAd first.
	 */
	private boolean testarrepeticao =false;
	 
	 
	 MMAdView     imMMEDIA;
	 /**
	  * Replaced by a new IMAdRequest on every INMOBI load.
	  */
	 private IMAdRequest  mAdRequest;
	 
	/**
	 * Copies the identifiers and the preferences file name out of a new CLPubIDs. It has to run
	 * before VerificarMediacaoAdmob, because it empties ID_ADMOB and only that method fills it
	 * again.
	 */
	void CarregarIDsRedes()
	{
		CLPubIDs vidsredes = new CLPubIDs();
		APP_TITLE = vidsredes.APP_TITLE;
		APP_PNAME = vidsredes.APP_PNAME;
		FICHEIRO_PREFSFLT = vidsredes.FICHEIRO_PREFSFLT;
		FOLDER_SERVER = vidsredes.FOLDER_SERVER;
		FILE_NAME = vidsredes.FILE_NAME;
		
		ID_ADMOB = "";
		ID_ADMOBNormal = vidsredes.ID_ADMOBNormal;
		ID_ADMOBMediacao = vidsredes.ID_ADMOBMediacao;
		ID_INMOBI = vidsredes.ID_INMOBI;
		ID_MOBFOX = vidsredes.ID_MOBFOX;
		ID_MADVERTISE = vidsredes.ID_MADVERTISE;
		ID_ADFONIC = vidsredes.ID_ADFONIC;
		
		ID_MOPUB = vidsredes.ID_MOBPUB;
		ID_INNERACTIVE = vidsredes.ID_INNERACTIVE;
		SMAATOADID = vidsredes.SMAATOADID;
		SMAATOID = vidsredes.SMAATOID;
		ID_MMEDIA = vidsredes.ID_MMEDIA;
	}
	
	
	//ATIVAR E DESATIVAR LOGS
	      Boolean LogsOn = false;
	      /**
	       * Passed as the test flag of each INMOBI request.
	       */
	      Boolean TestAds = false;
		  public Boolean oprepeatads = false;
	  
	//VARIAVEIS TRATAMENTO SERVICO PUBLICIDADE
	      String nomeactividade;
		  /**
		   * Text naming who asked for the current start; read only by the start log and set by
		   * CarregarAdsRedeSeguinte and postar.
		   */
		  protected String origemchamadahandle;
		  
		  
		  /**
		   * Decides whether a start request really loads. With REPEAT_AD 2 and an ad on screen,
		   * the first call sees REPEATAC 1, which is not above 2, so it skips and raises the
		   * counter to 2; the second skips and raises it to 3; the third finds 3 above 2, resets
		   * to 1 and loads. So only one request in three loads.
		   */
		  public boolean CheckLoadAd()
		  {
			  boolean rcarregar = true;
			  
			  if ( (REPEAT_AD==0) || (redevisualizada==-1) )    rcarregar= true;
			  else
			  {
				  if (REPEATAC>REPEAT_AD) 
				  {
					   REPEATAC = 1;
					   rcarregar= true;
					   if (LogsOn) Log.i("pubx", "CheckLoadAd() indicou Carregar!");
				  }
				  else{ if (LogsOn) Log.i("pubx", "CheckLoadAd() indicou para não carregar: tentativa "+REPEATAC+" de "+REPEAT_AD);  rcarregar= false; REPEATAC = REPEATAC + 1; }
			  }
			  
			  return rcarregar;
		  }
		 
		  /**
		   * Starts a new cycle synchronously from the handler. redevisualizada is copied into
		   * ultimaredevisualizada first so that the NOREPEAT check compares against the ad showing
		   * when the cycle began, even though the success callback overwrites redevisualizada.
		   */
		  void CarregarAdSeguinte()
		  {
			    if (LogsOn) Log.i("pubx", "CarregarAdSeguinte chamada()");
				
				ultimaredevisualizada = redevisualizada;
				
				CarregarAdsRedeSeguinteUI(REDE_INICIAL);
				
				if (REDE_INICIAL == REDE_MADVERTISE)
				{
				    if (madvertView !=null) { if (mTracker!=null) { mTracker.reportInactive();   madvertView.setFetchingAdsEnabled(false); } }
				}
				
				if (REDE_INICIAL == REDE_MOBFOX)
				{
					if (mobfoxView!=null)     mobfoxView.pause();
				}
				
				if (REDE_INICIAL == REDE_MOBCLIX)
				{
					if (Mobclixadview!=null)     Mobclixadview.pause();
				}
		  }
		  
		 		 
		  /**
		   * Forgetting the loaded ad makes the next ObterProximoAd load at once, makes CheckLoadAd
		   * stop skipping, and stops a hidden layout from blocking new cycles.
		   */
		  void ResetAds()
		  {
			  redevisualizada = -1;
		  }
		  
		  /**
		   * Re-enables requests, then either loads now when no ad has been served yet, or posts
		   * code 100 when an ad is loaded, the layout is visible and nothing is scheduled, so the
		   * handler schedules a refresh. A hidden layout with an ad already loaded leads to
		   * nothing being posted.
		   */
		  void ObterProximoAd()
		  {
			  BloquearPedidosAds = false;
			 		  
			  if (redevisualizada==-1)
			  {
				  if (LogsOn) Log.i("pubx", "ObterProximoAd() chamado! Não existe ad então carregar já!"); 
				  // CarregarAdsRedeSeguinte reads PedidoAgendado before the flag is set below, so
				  // with nothing scheduled this posts code 50, and its handling clears the flag
				  // again before the load starts.
				  CarregarAdsRedeSeguinte(REDE_INICIAL);
				  
				  // Marks a request as pending so that calls to ObterProximoAd, RetomarAds or
				  // Visible made before the handler runs do not queue a second one.
				  PedidoAgendado = true;
			  }
			  else
			  {
				  if (layout!=null)
				  {
				      if (layout.getVisibility() == View.VISIBLE) 
				      {
				    	  if (PedidoAgendado==false)
				          {
				    		  if (LogsOn) Log.i("pubx", "ObterProximoAd() chamado! Já existe um ad e então agenda!"); 
				    	      Message msgmens = new Message(); 
					    	  msgmens.arg1 = 100;
					    	  msgmens.arg2 = REDE_INICIAL;
					    	  mAdsViewHandler.sendMessage(msgmens);
				          }
				      }
				      else 
				      {
				    	  if (LogsOn) Log.i("pubx", "ObterProximoAd() Não !"); 
				      }
				  }
			 }
		  }
		  
		  /**
		   * Only logs; no animation state is touched here.
		   */
		  void StopAnims()
		  {
			   if (LogsOn) Log.i("pubx", "Depois de esconder, parar animações!"); 
		  }

		  
		  /**
		   * Drops every queued message and blocks requests. A load already under way still reports
		   * back, but with BloquearPedidosAds set the handler posts no 30-second safety start
		   * after the next start it handles.
		   */
		  void PararAds()
		  {
			  mAdsViewHandler.removeCallbacksAndMessages(null);
			  if (LogsOn) Log.i("pubx", "PararAds() removeu todos os pedidos!"); 
			  
			  BloquearPedidosAds = true;
			  PedidoAgendado = false;
		  }

		  /**
		   * Re-enables requests and, unless a request is still pending, replaces the whole queue
		   * with one message: 150 to load at once or 100 to schedule a load after
		   * SEGUNDOS_REFRESH. PararAds clears PedidoAgendado, so after a pause this always posts.
		   */
		  void RetomarAds(Boolean carregarja)
		  {
			  			  BloquearPedidosAds = false;
						  
						  if (PedidoAgendado == false)
						  {
						  mAdsViewHandler.removeCallbacksAndMessages(null);	  
					      if (LogsOn) Log.i("pubx", "RetomarAds() removeu todos os pedidos!"); 
						  Message msgmens = new Message(); 
						  
						  if (carregarja) 
						  {
					           msgmens.arg1 = 150; //carregar ja
					           if (LogsOn) Log.i("pubx", "RetomarAds() enviou mensagem a carregar já um ad!"); 
					      }
						  else 
						  {
								  msgmens.arg1 = 100; //agendar
								  if (LogsOn) Log.i("pubx", "RetomarAds() enviou mensagem para agendar ad!"); 
						  }
						  
						  
					      msgmens.arg2 = REDE_INICIAL;
						  mAdsViewHandler.sendMessage(msgmens);
					      }
	  }
		  
		  
	//HANDLE MESSAGES
	      Handler mAdsViewHandler;
	
	    //FIM CLPUB WRAPPER
	      
			Boolean CriarMadverside = true;

		//PROPRIEDADES PUBLICIDADE
			//GERAIS
		  private LinearLayout LayerInneractive;
	      int engine;
	      /**
	       * Used only in the constructor to read the network country code.
	       */
	      TelephonyManager tm;
	      /**
	       * ISO country of the current phone network, read once in the constructor; the filter
	       * checks uppercase it and match it as |XX| tokens, so a network change while this object
	       * lives is not seen.
	       */
	      String operatoriso;
	      
		  private AppBrainBanner appbrainView;
	      
	 //ADMOB
	      private AdView         admobView = null;
	      private AdRequest      request = null;
	      
	//INMOBI
	      private  IMAdView      imView = null;
	      
	//MOBFOX
		  com.adsdk.sdk.banner.AdView mobfoxView = null;
		  
	//MDOTM
		  MdotMAdView    adViewMdotM;
		  
	//SMAATO
	      SOMABanner		imSmaato = null;
		
	//LOGOS MARKET
		  int bannerac = 0;
		  ImageView imagebanner = null;
	
		  private MadvertiseView madvertView = null;
	
		  /**
		   * True once a MOBFOX request has been handled by adLoadSucceeded or noAdFound;
		   * CarregarAdsMOBFOX clears it before each request, so only the first outcome of a
		   * request moves the chain.
		   */
		  private boolean MobFoxTratada;
		  
		  /**
		   * Cleared before each MMEDIA request in CarregarMMEDIA.
		   */
		  private boolean erroMMEDIA;
		  		  
		  MobclixAdView Mobclixadview = null;
		  
		  /**
		   * Set by VerificarMetodoSetLayer; each Iniciar method switches its view to a software
		   * layer only when this is true, which keeps setLayerType off devices that lack it.
		   */
		  private boolean MetodoSetLayerExiste;
		  /**
		   * Static, so every ClPub shares the container last given to InitPub; all SDK views are
		   * added to it, and EsconderAdsExceptoNew switches between them by visibility.
		   */
		  static LinearLayout layout;
		  
		  /**
		   * Network at the position being tried. The MMEDIA and MDOTM failure callbacks advance
		   * the chain only while this still names them, so a late failure from a network the chain
		   * has moved past does not start a second chain.
		   */
		  private int RedeEmCarregamento;
		  
		  /**
		   * Told active when MADVERTISE loads and inactive when it fails or its ad has been shown;
		   * destroypub reports stop on it.
		   */
		  private MadvertiseTracker mTracker;
		  
		  
		//FUNÇÕES DE TRATAMENTO DE ANÚNCIOS

		  ClPub(Context ct)
		  {
			    //CLPUB WRAPPER
			    bannerac = 0;
			    // destruido is a Boolean object that every check unboxes, so it must be given a
			    // value here before any load helper or callback can run.
			    destruido = false;
			    contexto = ct;
			    // The country is read once per object; VerificarFiltroPublicidade and
			    // VerificarSeRedePermitida only uppercase this stored value.
			    tm = (TelephonyManager) contexto.getSystemService( Context.TELEPHONY_SERVICE );
			    operatoriso = tm.getNetworkCountryIso();
			    
			    if (LogsOn) Log.i("pubx", "CRIOU O OBJETO CLPUB BEM COMO O HANDLER");
			    // Built without a Looper argument, so the handler binds to the constructing
			    // thread's looper; the object must be created on a thread that has one, normally
			    // the UI thread. arg1 is a code and arg2 a network id: 100 schedules a start after
			    // SEGUNDOS_REFRESH, 150 and 50 start a cycle at position 1 (50 also clears
			    // PedidoAgendado), 200 tries the network after arg2, and 300 shows network arg2.
			    mAdsViewHandler = new Handler() {
			    	
					@Override
					public void handleMessage(Message msg) {
						
						  if (LogsOn) Log.i("pubhandle", "XXXXXX Handle Message com codigo "+msg.arg1+" ******");
						
						// While paused each incoming message is dropped together with the rest of
						// the queue, so after pausepubs nothing loads until a new message is
						// posted once mIsRunning is true again.
						if (mIsRunning==false) 
						{
							this.removeCallbacksAndMessages(null);
						}
						else
						{
						  // Code 100 becomes a delayed 150 marked as pending; this is how a
						  // visible banner with an ad already loaded waits for its refresh.
						  if (msg.arg1== 100)  // Agendar carregamento
						  {
							  
							// Clearing first leaves a single pending start; with SEGUNDOS_REFRESH
							// at 45 it arrives 45000 ms later, and any earlier safety start queued
							// before is gone.
							this.removeCallbacksAndMessages(null);  
							  
							Message msgmens = new Message();
							msgmens.arg1 = 150;
							msgmens.arg2 = REDE_INICIAL;
							
							PedidoAgendado = true;
							
							
							this.sendMessageDelayed(msgmens, SEGUNDOS_REFRESH*1000);
							
							if (LogsOn) Log.i("pubx", "100: Pedido agendado para daqui a "+SEGUNDOS_REFRESH+" segundos");
						  	}
						  
						  
							// The 100 branch above and this one are separate ifs, but their codes
							// differ, so a message runs at most one of them.
							if  ((msg.arg1==150)||(msg.arg1==50))  // Tentar carregar rede inicial ou seguinte (50)
							{
							
							// A start that arrives while another is queued, such as a refresh and
							// a safety start, wipes the other one, so only one cycle runs.
							this.removeCallbacksAndMessages(null);
								
							int idrede = msg.arg2;
							
							// Code 50 comes from CarregarAdsRedeSeguinte when nothing was
							// scheduled; clearing the flag here lets the safety start below set it
							// again.
							if (msg.arg1== 50) PedidoAgendado = false;
							
							Boolean bcarregarad = true;
							
							// Only starts posted by AgendarCarregarAdsComRepeticao get here;
							// CheckLoadAd may then veto, for example two of every three with
							// REPEAT_AD 2.
							if (testarrepeticao)
							{
								if ( CheckLoadAd()==false) bcarregarad = false;
							}
							
							// While the container is hidden a cycle runs only if no ad has been
							// served yet; once one is loaded, refreshes wait until the layout is
							// visible again.
							if (layout!=null )
							{
								if (layout.getVisibility() !=View.VISIBLE)  
								{	
									if (redevisualizada != -1) bcarregarad = false;
								}
							}
							
														
							// While offline the load is skipped and the same request is queued again
							// in 30 s, as the safety request is, so loading resumes once back online.
							if (isOnline()==false) { bcarregarad = false; this.sendMessageDelayed(Message.obtain(msg), 30*1000); }
												    
							if (bcarregarad)
							{
					
								if (LogsOn) Log.i("pubx", "*******************************************************************************");
								if (LogsOn) Log.i("pubx", msg.arg1+": Iniciar o carregamento pela rede "+ObterStringNomeRede(idrede));
								if (LogsOn) Log.i("pubx", "*-----------------------------------------------------------------------------*");
								if (LogsOn) Log.i("pubx", "* Origem:"+origemchamadahandle);
								if (LogsOn) Log.i("pubx", "*******************************************************************************");
								
								
								
								if (LogsOn) Log.i("pubhandle", msg.arg1+": Handler chamado para carregar a rede "+ObterStringNomeRede(idrede));
								
								// Tries the first network now; a refusal or a failure callback
								// continues the chain through code 200 messages.
								CarregarAdSeguinte();
								
								// The safety start 30 s later restarts the cycle if no SDK
								// callback ever arrives. A success replaces it, because
								// MostrarBanner clears the queue before the callback schedules the
								// regular refresh. PararAds suppresses it by setting
								// BloquearPedidosAds.
								if (BloquearPedidosAds==false)
								{
									
									testarrepeticao = false;
									
									Message msgmens = new Message();
									msgmens.arg1 = 150;
									msgmens.arg2 = REDE_INICIAL;
									
									PedidoAgendado = true;
									
									// Fixed at 30000 ms, whatever SEGUNDOS_REFRESH is.
									this.sendMessageDelayed(msgmens, 30*1000);
									
									if (LogsOn) Log.i("pubx", "++++ Agendado pedido de segurança para daqui a 30 segundos");
								}
							} 
							else {
							
								if (LogsOn) Log.i("pubhandle", msg.arg1+": Ignorar pedido novo anuncio!");
							}
							 
						  }
							
						  // Code 200 carries the network that just failed or was refused, and the
						  // next position is looked up from it. Unlike 150 it leaves the queue
						  // alone, so the pending safety start survives a whole chain of failures.
						  if (msg.arg1==200)
						  {
							  int idrede = msg.arg2;
							  
							  // Offline, the chain stops here and only a start still queued, such
							  // as the safety one, resumes it later. Otherwise the next network is
							  // started first, and only then is the failed view paused (MOBFOX,
							  // MOBCLIX) or its tracker set inactive and fetching switched off
							  // (MADVERTISE).
							  if (isOnline()) CarregarAdsRedeSeguinteUI(idrede);
				
							    // ESCONDER ADS: TALVEZ AS APIS DE ALGUMAS REDES PRECISEM DE UM PAUSE PARA PARAR POPUPS!
							    if (idrede==REDE_MOBFOX) { if (mobfoxView!=null) mobfoxView.pause(); }
							    if (idrede==REDE_MOBCLIX) { if (Mobclixadview!=null) Mobclixadview.pause(); }
							    if (idrede==REDE_MADVERTISE)  {  if (madvertView!=null) if (mTracker!=null) { mTracker.reportInactive();   madvertView.setFetchingAdsEnabled(false);  } }
							    
							    
							    if (LogsOn) Log.i("pubhandle", "200: Handler chamado para carregar a rede "+ObterStringNomeRede(idrede));
							  
						  }
						  else
						  {
						  
							// Code 300 is posted only by MostrarBanner, which has just cleared the
							// queue and PedidoAgendado.
							if (msg.arg1==300)
							{
								if (LogsOn) Log.i("pubhandle", "300: Handler chamado para mostrar rede com ID "+msg.arg2);
							    //Mostrar a rede que serviu!
							
								int idrede = msg.arg2;
							
								 // Hides every other view and shows the served one, leaving all of
								 // them attached to layout; a served MOBFOX or MOBCLIX view is
								 // then paused, and a served MADVERTISE view has its tracker set
								 // inactive and fetching turned off.
								 EsconderAdsExceptoNew(idrede);
							 
							    // ESCONDER ADS: TALVEZ AS APIS DE ALGUMAS REDES PRECISEM DE UM PAUSE PARA PARAR POPUPS!
							    if (idrede==REDE_MOBFOX) { if (mobfoxView!=null) mobfoxView.pause(); }
							    if (idrede==REDE_MOBCLIX) { if (Mobclixadview!=null) Mobclixadview.pause(); }
							    if (idrede==REDE_MADVERTISE)  {  if (madvertView!=null)  if (mTracker!=null) { mTracker.reportInactive();   madvertView.setFetchingAdsEnabled(false); } }
							 
							
								 }
						  }
					    }
				   }
					
				// Replaces the whole queue with one start request segundos seconds ahead (5 gives
				// 5000 ms) and marks it pending.
				public void postar(long segundos)
				{
					 Message msgmens = new Message();
					 msgmens.arg1 = 150;
					 msgmens.arg2 = REDE_INICIAL;
					 
					 origemchamadahandle = "post(segundos)";
					 
					 PedidoAgendado = true;
					 
					 this.removeCallbacksAndMessages(null);
					 this.sendMessageDelayed(msgmens, 1000*segundos);
				}
				
			};
		}
		  
		  
		  
		  /**
		   * Success shows the INMOBI view, records it and schedules the next cycle; failure moves
		   * to the next network unless the code reports a click or a download still in progress.
		   */
		  private IMAdListener mIMAdListener =new IMAdListener() 
		  {

				@Override
				public void  onShowAdScreen(IMAdView adView) 
				{
						if (LogsOn) Log.i("pubx", nomeactividade + " -> INMOBI mostrou AD!");
				}

				@Override
				public void  onDismissAdScreen(IMAdView adView) 
				{
					    if (LogsOn) Log.i("pubx", nomeactividade + " -> INMOBI fechou o AD! Recarregar madvertise!");
					    
					}
				
				@Override
				public void  onAdRequestCompleted(IMAdView adView)  
				{
					 if (LogsOn) Log.i("pubx", nomeactividade + " -> INMOBI resolveu!");
					 // MostrarBanner must come before AgendarCarregarAds: it empties the queue, so
					 // a refresh scheduled first would be wiped.
					 MostrarBanner(REDE_INMOBI);
					 redevisualizada = REDE_INMOBI;
				     AgendarCarregarAds(false);
				     if (LogsOn) Log.i("pubx", "------------------------------------");
				}
		
				
				@Override
				public void onAdRequestFailed(IMAdView adView, IMAdRequest.ErrorCode errorCode)  
				{
					String resposta = nomeactividade + " -> INMOBI falhou (erro " + errorCode + " - " + errorCode.ordinal()+")!";
					// Pedidos ainda em curso nao contam como falha
					if ( (errorCode!=IMAdRequest.ErrorCode.AD_CLICK_IN_PROGRESS) && (errorCode!=IMAdRequest.ErrorCode.AD_DOWNLOAD_IN_PROGRESS) )
					{
					    if (LogsOn) Log.i("pubx", resposta+". Carregar a rede seguinte!");
					    CarregarAdsRedeSeguinte(REDE_INMOBI);
					}
				}

				@Override
				public void onLeaveApplication(IMAdView adView) 
				{
														
				}
			
		  };

		  
		  /**
		   * True only when an active network exists and is both available and connected; the
		   * handler checks it before each start and before each next-network step.
		   */
		  public boolean isOnline() {
		        ConnectivityManager cm = (ConnectivityManager) contexto.getSystemService(Context.CONNECTIVITY_SERVICE);
		        NetworkInfo ni = cm.getActiveNetworkInfo();
		        if (ni != null && ni.isAvailable() && ni.isConnected()) {
		            return true;
		        } else {
		            return false;
		        }
		    }  
		  
		  /**
		   * Builds the MADVERTISE view once and leaves it switched off, with fetching disabled,
		   * its request thread stopped, the tracker inactive and the view GONE, until
		   * CarregarAdsMADVERTISE turns fetching on. Any exception leaves madvertView null, and
		   * CarregarAdsFiltrado then moves on to the next network.
		   */
		  void IniciarMADVERTISE()
	   	  {
	   			if (madvertView==null)
	   			{
			   		    try{
			    	    	// The tracker is fetched and marked inactive before the view exists,
			    	    	// so a failure while creating the view still leaves it inactive.
			    	    	mTracker = MadvertiseTracker.getInstance(contexto);
			    	    	mTracker.reportInactive();

			   		    madvertView = new MadvertiseView(contexto);
			   		    CriarMadverside = true;
				        
				        if (madvertView!=null)
				        {
					         if (MetodoSetLayerExiste)  madvertView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

					    	
					    	 // The timer gets the SEGUNDOS_REFRESH in force at creation; later
					    	 // changes from SetRefreshRate or the filters are not passed to it.
					    	 madvertView.SetTimer(SEGUNDOS_REFRESH);
					     	// We disable the automatic fetching of ads. We request new Ads when needed
					   		madvertView.setFetchingAdsEnabled(false);
					   		
					   		if (LogsOn) Log.i("pubx", nomeactividade + " -> MADVERTISE: Iniciar!");
								madvertView.setVisibility(View.GONE);
								// Sizes are dp turned into pixels with rounding: at density 1.5
								// the 320x53 dp box becomes 480x80 px, since 320*1.5+0.5 = 480.5
								// and 53*1.5+0.5 = 80.0, both truncated by the int cast.
								final float scale = contexto.getResources().getDisplayMetrics().density;

					            int width = (int) (320 * scale + 0.5f);
					            int height = (int) (53 * scale + 0.5f);

					            LinearLayout.LayoutParams PLAYER = new LinearLayout.LayoutParams(width, height);
					            madvertView.setLayoutParams(PLAYER);
								// Load results arrive in onLoaded below.
								madvertView.setMadvertiseViewCallbackListener(this);
								
								if (layout!=null) 
								{
									layout.addView(madvertView);
								}
								
								madvertView.stopRequestThread();
								
								mTracker.reportInactive();
				        }
			   		    }
			   		    catch   (Exception e)    
			   		    {  
			   		    	CriarMadverside = false;
			   		    	madvertView = null;
			   		    }
	   			}
	   	  }
		  
		  /**
		   * Creates the MOBFOX view once, paused, with this class as listener, and pauses it again
		   * after attaching it to layout; no ad is requested until CarregarAdsMOBFOX calls
		   * loadNextAd.
		   */
		  void IniciarMOBFOX()
	   	  {
	   			if (mobfoxView==null)
	   			{

	   				MobFoxTratada =false;
	   				
	                 mobfoxView = new com.adsdk.sdk.banner.AdView(contexto, "http://my.mobfox.com/request.php",ID_MOBFOX, true, true);
	                 
	                if (mobfoxView!=null)
	    	        {
	    	        	 if (MetodoSetLayerExiste) mobfoxView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

	    	        	if (LogsOn) Log.i("pubx", nomeactividade + " -> MOBFOX: Iniciar!");

	    	        	// At density 2.0 the box is 640x100 px: 320*2+0.5 and 50*2+0.5 truncated.
	    	        	final float scale = contexto.getResources().getDisplayMetrics().density;

					            int width = (int) (320 * scale + 0.5f);
					            int height = (int) (50 * scale + 0.5f);

					            LinearLayout.LayoutParams PLAYER = new LinearLayout.LayoutParams(width, height);
					            mobfoxView.setLayoutParams(PLAYER);
								mobfoxView.pause();
								mobfoxView.setAdListener(this);
								
								if (layout!=null) 
								{
									layout.addView(mobfoxView);
								}
								
								mobfoxView.pause();
	    	        }
	   			}

	   	  }
		  
		  
		  /**
		   * Does nothing after destroypub. The view is as wide as its content and 50 dp high, with
		   * a gray background, and starts visible until EsconderAdsExceptoNew hides it.
		   */
		  void IniciarMDOTM()
	   	  {
	   			 if ( destruido==true) return;
				 
	   			if (adViewMdotM==null)
	   			{
	   				 adViewMdotM = new MdotMAdView(contexto);
	   				 
	   				  if (MetodoSetLayerExiste) adViewMdotM.setLayerType(View.LAYER_TYPE_SOFTWARE, null);


				   		if (LogsOn) Log.i("pubx", nomeactividade + " -> MDOTM: Iniciar!");
							final float scale = contexto.getResources().getDisplayMetrics().density;

				            int width = LinearLayout.LayoutParams.WRAP_CONTENT;
				            int height = (int) (50 * scale + 0.5f);

				            LinearLayout.LayoutParams PLAYER = new LinearLayout.LayoutParams(width, height);
				            adViewMdotM.setLayoutParams(PLAYER);

				            adViewMdotM.setBackgroundColor(Color.GRAY);
							
							if (layout!=null) 
							{
								
								layout.addView(adViewMdotM);
							}
	   			}
	   	  }
		  
		  /**
		   * Issues one 320x50 banner request keyed by ID_MDOTM with this class as listener and
		   * returns true; onReceiveAd or onFailedToReceiveAd below carries the result. False means
		   * no request was made and CarregarAdsFiltrado moves on.
		   */
		  Boolean CarregarAdsMDOTM()
	   	  {
			    if ( destruido==true) return false;
		
			    if (LogsOn) Log.i("pubx", nomeactividade +" ->MDOTM: Iniciado comando para carregar!");
		      
			    if (destruido) return false;
	      		
	      		if (adViewMdotM!=null)
	      		{
	      		 
	      		MdotMAdRequest adRequest = new MdotMAdRequest();
	        	adRequest.setAppKey(ID_MDOTM);  
		        adRequest.setAdSize(MdotMAdSize.BANNER_320_50);   
		        adRequest.setTestMode("0");
		        adViewMdotM.loadBannerAd(this, adRequest);
		        
		        return true;
		        }
		        else 
		        return false;
	   	  }
		  
		  /**
		   * Creates the APPBRAIN view once, 320x50 dp and hidden. Its listener sends a filled
		   * request to MostrarBanner and an empty one to the next network.
		   */
		  void IniciarAPPBRAIN()
	   	  {
	   			if (appbrainView==null)
	   			{

	   				appbrainView = new AppBrainBanner(contexto);
	   				 
	   				
	    	        if (appbrainView!=null)
	    	        {
	    	        	 if (MetodoSetLayerExiste) appbrainView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

	    	        	if (LogsOn) Log.i("pubx", nomeactividade + " -> APPBRAIN: Iniciar!");
	    	        	if (LogsOn) Log.i("pubadmob", nomeactividade + " -> APPBRAIN: Iniciar!");

	    	        	final float scale = contexto.getResources().getDisplayMetrics().density;
	    	        	final float tamx = contexto.getResources().getDisplayMetrics().widthPixels;

	    	        	float heightnew = (tamx*50)/320;
	    	        	
				        int width = (int) (320 * scale + 0.5f);
				        int height = (int) (50 * scale + 0.5f);
				        
				        LinearLayout.LayoutParams PLAYER = new LinearLayout.LayoutParams(width, height);
				        appbrainView.setLayoutParams(PLAYER);

				         appbrainView.setBannerListener(new BannerListener()
						    {
						    	
						    	@Override
						    	public void onAdRequestDone(boolean existead)
						    	{
						    		// existead true means the request returned an ad; false is
						    		// handled like any other network failure.
						    		if ( existead==true  )
									{
										    if (LogsOn) Log.i("pubx", nomeactividade + " -> APPBRAIN resolveu!");
										    MostrarBanner(REDE_APPBRAIN);
										    redevisualizada = REDE_APPBRAIN;
									        AgendarCarregarAds(false);
									        if (LogsOn) Log.i("pubx", "------------------------------------");
									}
									else
						    		{
									    if (LogsOn) Log.i("pubx", nomeactividade + " -> APPBRAIN falhou! Tentar seguinte");
									    CarregarAdsRedeSeguinte(REDE_APPBRAIN);
						    		}
	
						    	}
						    	
								@Override
								public void onClick() {
								
								}
						    });
								
							if (layout!=null) 
							{
								layout.addView(appbrainView);
							}
							
							appbrainView.setVisibility(View.GONE);
	    	        }
	   			}

	   	  }
		 
	   // IMPLEMENTACAO ATIVAR ADMOB
		  void IniciarADMOB()
	   	  {
	   			// Creates a SMART_BANNER AdView for ID_ADMOB once; the constructor needs contexto
	   			// to be an Activity. Unlike the other views it gets no layout params here, only a
	   			// black background, and starts GONE until CarregarAdsADMOB loads it.
	   			if (admobView==null)
	   			{

	   				admobView = new AdView((Activity) contexto, AdSize.SMART_BANNER,ID_ADMOB);
	   				 
	   				
	    	        if (admobView!=null)
	    	        {
	    	        	 if (MetodoSetLayerExiste) admobView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

	    	        	if (LogsOn) Log.i("pubx", nomeactividade + " -> ADMOB: Iniciar!");
	    	        	if (LogsOn) Log.i("pubadmob", nomeactividade + " -> ADMOB: Iniciar!");

	    	        	final float scale = contexto.getResources().getDisplayMetrics().density;
	    	        	final float tamx = contexto.getResources().getDisplayMetrics().widthPixels;

	    	        	float heightnew = (tamx*50)/320;
	    	        	
				        int width = (int) (320 * scale + 0.5f);
				        int height = (int) (50 * scale + 0.5f);
				        
				         // onReceiveAd and onFailedToReceiveAd at the end of the class receive its
				         // results.
				         admobView.setAdListener(this);

				         admobView.setBackgroundColor(0xFF000000);
				             
					if (layout!=null) 
					{
						layout.addView(admobView);
					}
					
					admobView.setVisibility(View.GONE);
	    	        
	    	        }
	   			}

	   	  }
		   
		//IMPLEMENTACAO ATIVAR MOBCLIX
		  void IniciarMOBCLIX()
	   	  {
	   			// Creates the MOBCLIX banner once; any ad is cancelled and the view paused both
	   			// before and after it is added to layout, and no ad is asked for until
	   			// CarregarAdsMOBLIX calls getAd.
	   			if (Mobclixadview==null)
	   			{

	   				Mobclixadview =   new MobclixMMABannerXLAdView((Activity) contexto);
	    	        if (Mobclixadview!=null)
	    	        {
	    	        	 if (MetodoSetLayerExiste) Mobclixadview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	    	        	 
	      	          Mobclixadview.cancelAd();

	    	        	if (LogsOn) Log.i("pubx", nomeactividade + " -> MOBCLIX: Iniciar!");
	    	        
	    	        	Mobclixadview.pause();
	    	        	
	    	        	final float scale = contexto.getResources().getDisplayMetrics().density;
					            int width = (int) (320 * scale + 0.5f);
					            int height = (int) (50 * scale + 0.5f);

					            LinearLayout.LayoutParams PLAYER = new LinearLayout.LayoutParams(width, height);
					            Mobclixadview.setLayoutParams(PLAYER);
		
								Mobclixadview.addMobclixAdViewListener(this);
		
								// Color 0 is fully transparent ARGB, so the view adds no
								// background of its own.
								Mobclixadview.setBackgroundColor(0);
								Mobclixadview.setVisibility(View.GONE);
								
								
								if (layout!=null) 
								{
									layout.addView(Mobclixadview);
								}
								
						 Mobclixadview.pause();
								
	    	        }
	   			}

	   	  }
		  
		  /**
		   * Creates the INMOBI view once, 320x50 dp and hidden, with mIMAdListener as listener;
		   * the constructor needs contexto to be an Activity, and loading waits for
		   * CarregarAdsINMOBI.
		   */
		  void IniciarINMOBI()
	      {
		  // INMOBI BEGIN
	   		if (imView==null)
			{
			imView = new IMAdView((Activity) contexto,15, ID_INMOBI);

					
					if (imView!=null)
					{
		    	        if (MetodoSetLayerExiste) imView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	
								
							if (LogsOn) Log.i("pubx", nomeactividade + " -> INMOBI: Iniciar!");
							
							final float scale = contexto.getResources().getDisplayMetrics().density;
					            int width = (int) (320 * scale + 0.5f);
					            int height = (int) (50 * scale + 0.5f);

					            LinearLayout.LayoutParams PLAYER = new LinearLayout.LayoutParams(width, height);
					           imView.setLayoutParams(PLAYER);
					            
					            imView.setVisibility(View.GONE);
					            
							imView.setRefreshInterval(-1);
							
							// Set the IMAdListener
							imView.setIMAdListener(mIMAdListener);
										
							if (layout!=null) 
							{
								 layout.addView(imView);
							}
					}
					
			}
	
			// INMOBI END
	   	  }
		  
		//IMPLEMENTACAO ATIVAR SMAATO
		  void IniciarSMAATO()
	   	  {
	   		// Creates the SOMABanner once with the publisher and ad-space numbers, no animation
	   		// and hidden; its listener reports success to MostrarBanner, and the SOMA ErrorCode
	   		// failure callback sends the chain to the next network.
	   		if (imSmaato==null)
			{

				         imSmaato = new SOMABanner((Activity) contexto);
		                   if (imSmaato!=null)
				           {
			    	        	 if (MetodoSetLayerExiste) imSmaato.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
						           
				    	        	if (LogsOn) Log.i("pubx", nomeactividade + " -> SMAATO: Iniciar!");
					
				                  imSmaato.setPublisherId(SMAATOID);
				                  imSmaato.setAdSpaceId(SMAATOADID);
				                  
				                  imSmaato.setVisibility(View.GONE);
				                  imSmaato.setAnimationType(SOMABanner.AnimationType.NO_ANIMATION);
				                  
								final float scale = contexto.getResources().getDisplayMetrics().density;
						            int width = (int) (320 * scale + 0.5f);
						            int height = (int) (50 * scale + 0.5f);
					
						            LinearLayout.LayoutParams PLAYER = new LinearLayout.LayoutParams(width, height);
						            imSmaato.setLayoutParams(PLAYER);
		         
								// With auto refresh off, new SMAATO banners come only from
								// asyncLoadNewBanner, which the handler chain calls.
								imSmaato.setAutoRefresh(false);
								
								
								imSmaato.addAdListener(new com.smaato.SOMA.AdListener() 
							    { 
							        @Override 
							        public void onReceiveAd(AdDownloader arg0, SOMAReceivedBanner arg1) { 
										    if (LogsOn) Log.i("pubx", nomeactividade + " -> SMAATO resolveu!");
										    MostrarBanner(REDE_SMAATO);
										    redevisualizada = REDE_SMAATO;
									        AgendarCarregarAds(false);
									        if (LogsOn) Log.i("pubx", "------------------------------------");
							        } 
							            
							        public void onFailedToReceiveAd(AdDownloader arg0, AdRequest.ErrorCode errorCode) { 
							        	
							        } 
							         
							        @Override 
								    public void onFailedToReceiveAd(AdDownloader arg0, ErrorCode arg1) {
							        	if (LogsOn) Log.i("pubx", "ClPublicidade -> SMAATO falhou! Tentar ADMOB");
									    CarregarAdsRedeSeguinte(REDE_SMAATO);

							        } 
							    }); 
								
								if (layout!=null) 
								{
									 layout.addView(imSmaato);
								}
								
													
				           }
					
				}
	   	  }
		  
		  /**
		   * Creates the MMAdView once in a 320x53 dp box; any exception while building it leaves
		   * imMMEDIA null, and CarregarAdsFiltrado then skips to the next network.
		   */
		  void IniciarMMEDIA()
	   	  {
	   		if (imMMEDIA==null)
			{
	   			
	   			try {
	   			 imMMEDIA = new MMAdView(contexto, ID_MMEDIA, "MMBannerAdBottom", -1);
					
					if (imMMEDIA!=null)
					{
		    	        if (MetodoSetLayerExiste) imMMEDIA.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	
								
							if (LogsOn) Log.i("pubx", nomeactividade + " -> MMEDIA: Iniciar!");
							
							imMMEDIA.setListener(new MMAdView.MMAdListener()
				                {

									@Override
									public void MMAdCachingCompleted(MMAdView adView, boolean success) {
										
									}

									@Override
									public void MMAdClickedToOverlay(MMAdView adView) {
										
									}

									
									@Override
									public void MMAdFailed(MMAdView adView) 
									{
										if (LogsOn) Log.i("pubx", nomeactividade + " -> MMEDIA falhou! Tentar seguinte");
									    // The check ignores a failure that arrives after the chain
									    // has already moved past MMEDIA.
									    if (RedeEmCarregamento==REDE_MMEDIA) CarregarAdsRedeSeguinte(REDE_MMEDIA);
									}

									@Override
									public void MMAdOverlayLaunched(MMAdView adView) {
										
									}

									@Override
									public void MMAdRequestIsCaching(MMAdView adView) {
										
									}

									@Override
									public void MMAdReturned(MMAdView adView) 
									{
										 if (LogsOn) Log.i("pubx", nomeactividade + " -> MMEDIA resolveu!");
										 // MostrarBanner first, then the refresh is scheduled, for
										 // the same queue-clearing reason as in the other success
										 // callbacks.
										 MostrarBanner(REDE_MMEDIA);
										 redevisualizada = REDE_MMEDIA;
									     AgendarCarregarAds(false);
									     if (LogsOn) Log.i("pubx", "------------------------------------");
	
									}
				                   
				                });
							final float scale = contexto.getResources().getDisplayMetrics().density;
					            int width = (int) (320 * scale + 0.5f);
					            int height = (int) (53 * scale + 0.5f);

					            LinearLayout.LayoutParams PLAYER = new LinearLayout.LayoutParams(width, height);
					            imMMEDIA.setLayoutParams(PLAYER);
										
							if (layout!=null) 
							{
								 layout.addView(imMMEDIA);
							}
					}
	   			} catch (Exception e)   {  imMMEDIA = null;  }
					
			}
	   	  }
		  
		  /**
		   * Returns true once callForAd has been issued; an exception from it returns false, so
		   * CarregarAdsFiltrado advances at once rather than waiting for a callback.
		   */
		  Boolean CarregarMMEDIA()
		  {
			    if ( destruido==true) return false;
			
		   		if (LogsOn) Log.i("pubx", nomeactividade +" -> MMEDIA: Iniciado comando para carregar!");
			
		   		if (imMMEDIA!=null)
				{
		   			if ( destruido==false) 
		   			{
		   				try {
		   				erroMMEDIA = false;
			   			imMMEDIA.callForAd();
	  				  
			   			return true;
		   				}
		   				catch (Exception e)    
				   		{  return false;  }
		   		    }
				else return false;
			        
				}
				else 
					return false;
		  }
		  
		  
		  /**
		   * Requests an ad from the existing view; the answer comes back through the
		   * BannerListener set in IniciarAPPBRAIN.
		   */
		  Boolean CarregarAdsAPPBRAIN()
	   	  {
			    if ( destruido==true) return false;
		
			    if (LogsOn) Log.i("pubx", nomeactividade +" -> APPBRAIN: Iniciado comando para carregar!");
		      
			    if (destruido) return false;
	      		
	      		if (appbrainView!=null)
	      		{
	      			appbrainView.requestAd();
		        
		        return true;
		        }
		        else 
		        return false;
	   	  }
		  
		  
		  /**
		   * A new IMAdRequest carrying TestAds is built for every load and attached before
		   * loadNewAd; the outcome arrives in mIMAdListener.
		   */
		  Boolean CarregarAdsINMOBI()
      		{
			  // INMOBI BEGIN
			  
			    if ( destruido==true) return false;
			
		   		if (LogsOn) Log.i("pubx", nomeactividade +" -> INMOBI: Iniciado comando para carregar!");
			
		   		if (imView!=null)
				{
		   			if ( destruido==false) 
		   			{
			   		// Set up a IMAdRequest instance, that you will use to load an ad.
			  		mAdRequest = new IMAdRequest();
			  		
			  		mAdRequest.setTestMode(TestAds);
		  			  imView.setIMAdRequest(mAdRequest);
		  				  imView.loadNewAd();
		  				  
		  				  return true;
		  			  }
		   			else return false;
				}
				else 
					return false;
			
			  // INMOBI END
	       	}
		  
		  /**
		   * Asks the MOBCLIX view for an ad; onSuccessfulLoad or onFailedLoad reports the result.
		   */
		  Boolean CarregarAdsMOBLIX()
      		{
			    if ( destruido==true) return false;
			
		   		if (LogsOn) Log.i("pubx", nomeactividade +" -> MOBCLIX: Iniciado comando para carregar!");
			
		   		if (Mobclixadview!=null)
				{
		   			if ( destruido==false) 
		   			{
		   				Mobclixadview.getAd();
		   				return true;
		   			}
		   			else return false;
				}
				else 
					return false;
	       	}
		  
		  /**
		   * Starts an asynchronous SMAATO load whose result arrives in the listener set in
		   * IniciarSMAATO.
		   */
		  Boolean CarregarAdsSMAATO()
	   	  {
			    if ( destruido==true) return false;
			
		   		if (LogsOn) Log.i("pubx", nomeactividade +" -> SMAATO: Iniciado comando para carregar!");
			
		   		if (imSmaato!=null)
				{
		   			if ( destruido==false) 
		   			{
		   				imSmaato.asyncLoadNewBanner();
		   				return true;
		   			}
		   			else return false;
				}
				else 
					return false;
	   	  }
		   
		  //IMPLEMENTACAO CARREGAR ADS MOBFOX
		  Boolean CarregarAdsMOBFOX()
	   	  {
			    // MobFoxTratada is cleared before loadNextAd so the outcome of this request is
			    // acted on once; any exception returns false and CarregarAdsFiltrado tries the
			    // next network.
			    if ( destruido==true) return false;
			  
			 try{  
				if (LogsOn) Log.i("pubx", nomeactividade +" -> MOBFOX: Iniciado comando para carregar!");
				   			
				if ( destruido==false) 
	   			{
					if (mobfoxView!=null) 
					{
						
						     MobFoxTratada = false;
						
							mobfoxView.loadNextAd();
							
							return true;
							
					 }
					else return false;
	   			}
				else return false;
			} catch  (Exception e)    {            if (LogsOn) Log.i("pubx", nomeactividade +" ->Excepcao da MOBFOX!"); return false; }
	   	  }
		   
		  //IMPLEMENTACAO CARREGAR ADS ADMOB
		  Boolean CarregarAdsADMOB()
	   	  {
			    // Builds a new AdRequest for each load with a fixed gender and keyword set; the
			    // HashSet holds each keyword once. Any exception returns false so the chain moves
			    // on.
			    if ( destruido==true) return false;
			  
			 try{  
				if (LogsOn) Log.i("pubx", nomeactividade +" -> ADMOB: Iniciado comando para carregar!");
				if (LogsOn) Log.i("pubadmob", nomeactividade +" -> ADMOB: Iniciado comando para carregar!");
				
				if ( destruido==false) 
	   			{
					if (admobView!=null) 
					{
				     	this.request = new AdRequest();
				     	
				     	request.setGender(AdRequest.Gender.FEMALE);
				     	
				     	Set<String> keywords = new HashSet<String>();
				     	keywords.add("game");
				     	keywords.add("games");
				     	keywords.add("android");
				     	keywords.add("brain");
				     	keywords.add("action");
				     	keywords.add("juego");
				     	keywords.add("juegos");
				     	
				     	// Add keywords to aid ad targeting
				     	request.setKeywords(keywords);
				     	
				     	admobView.loadAd(this.request);
				     	
					    return true;
					}
					else return false;
	   			}
				else return false;
			} catch  (Exception e)    {            if (LogsOn) Log.i("pubx", nomeactividade +" ->Excepcao da ADMOB!"); return false; }
	   	  }
		  
		  /**
		   * Returns false after destroypub or when the view could not be created; otherwise the
		   * tracker is marked active and fetching switched on.
		   */
		  Boolean CarregarAdsMADVERTISE()
	   	  {	
			  if ( destruido==true) return false;
					  
					Boolean roberto;
					
					if (destruido) return false;
					if (madvertView==null) return false;
					
					if (LogsOn) Log.i("pubx", nomeactividade +" -> MADVERTISE: Iniciado comando para carregar!");
					
					if (madvertView!=null)
					{
					     // The handler sets the tracker inactive and fetching off again once
					     // MADVERTISE fails or its ad has been shown.
					     if (mTracker!=null)  mTracker.reportActive();
				    	 madvertView.setFetchingAdsEnabled(true);
						 
						 // Acabada de criar: o primeiro pedido nao e feito aqui
						 if (CriarMadverside == false)   madvertView.requestNewAd(false);
						 else 
						 {
							 CriarMadverside = false;
						 }
						 
		 				roberto =  true;
		 				}
						else roberto = false;
					
	 					return roberto;
	    }
		
		
		/**
		 * Posts a start request, either SEGUNDOS_REFRESH seconds ahead (60 gives 60000 ms) or at
		 * once, and marks it pending. testarrepeticao is cleared so that request ignores
		 * REPEAT_AD. The queue is not cleared here; the start handler clears it on arrival.
		 */
		void AgendarCarregarAds(boolean agora)
		{
			testarrepeticao = false;
			
		   Message msgmens = new Message();
		   msgmens.arg1 = 150;
		   msgmens.arg2 = REDE_INICIAL;
		   
		   // Set before posting so that ObterProximoAd, RetomarAds and Visible, if called before
		   // the message runs, see a request as pending.
		   PedidoAgendado = true;
		   
		  if (agora==false)
		  {
		   mAdsViewHandler.sendMessageDelayed(msgmens,SEGUNDOS_REFRESH*1000);
		   if (LogsOn) Log.i("pubx", nomeactividade +" -> Agendar carregamento para daqui a "+SEGUNDOS_REFRESH+" segundos!");
		  }
		  else
			{
				  
				mAdsViewHandler.sendMessage(msgmens); 
		        if (LogsOn) Log.i("pubx", nomeactividade +" -> Carregar ad agora!");
			}
		}
		
		
		/**
		 * Same as AgendarCarregarAds except that testarrepeticao is set, so the start passes
		 * through CheckLoadAd and REPEAT_AD can veto it.
		 */
		void AgendarCarregarAdsComRepeticao(boolean agora)
		{
			//Agendar ou carregar agora 
			// Se carregar dentro X tentativas e X > definido -> carregar!
			
			testarrepeticao = true;
			
		   Message msgmens = new Message();
		   msgmens.arg1 = 150;
		   msgmens.arg2 = REDE_INICIAL;
		   
		   PedidoAgendado = true;
		   
		  if (agora==false)
		  {
		   mAdsViewHandler.sendMessageDelayed(msgmens,SEGUNDOS_REFRESH*1000);
		   if (LogsOn) Log.i("pubx", nomeactividade +" -> Agendar carregamento para daqui a "+SEGUNDOS_REFRESH+" segundos!");
		  }
		  else
			{
				  
				mAdsViewHandler.sendMessage(msgmens); 
		        if (LogsOn) Log.i("pubx", nomeactividade +" -> Carregar ad agora!");
			}
			
			
		}
		
		
		/**
		 * Posts instead of calling directly, so each SDK callback returns before the next network
		 * starts and every step passes the handler's running and online checks. A start request
		 * becomes code 150 when one is pending and 50 otherwise; any other id becomes code 200
		 * naming the network that just ended.
		 */
		void CarregarAdsRedeSeguinte(int IdRedeAtual)
		{
			Message msg = new Message(); 
		   
			if (IdRedeAtual==REDE_INICIAL)
			{
				
				if (PedidoAgendado)  msg.arg1 = 150;
				else msg.arg1 = 50; //primeira rede
				
				
				msg.arg2 = REDE_INICIAL;
				origemchamadahandle = "CarregarAdsRedeSeguinte com codigo "+msg.arg1;
				if (LogsOn) Log.i("pubcarregamento", "++++++++ CarregarAdsRedeSeguinte: Carregar a rede Inicial cod:" + msg.arg1);
			}
			else
			{
				if (LogsOn) Log.i("pubcarregamento", "++++++++ CarregarAdsRedeSeguinte: Carregar a rede Seguinte:" + IdRedeAtual);
				// The failed id is sent, not the next one; CarregarAdsRedeSeguinteUI finds its
				// position and moves one further.
				msg.arg1 = 200;   //outras redes
				msg.arg2 = IdRedeAtual;
			}
			
			   
		   mAdsViewHandler.sendMessage(msg); 
			
		}
		
		/**
		 * Finds the next position and starts that network through CarregarAdsFiltrado. With the
		 * default order, a failure of MDOTM at position 7 gives position 8, the empty slots 8 and
		 * 9 are passed over, RedeEmCarregamento becomes MMEDIA and position 10 is tried.
		 */
		void CarregarAdsRedeSeguinteUI(int IdRedeAtual)
		{
		    // CheckLoadAd counts its skips afresh after each network attempt.
		    REPEATAC = 1;
		    
		    if (LogsOn) Log.i("pubcarregamento", "....................... CarregarAdsRedeSeguinteUI: rede="+IdRedeAtual);
		    
		    // A negative id, the empty id 0 (tried past the last filled position), or the failure
		    // of ulrede (the network at the highest filled position), ends the cycle. The next
		    // cycle is then scheduled after SEGUNDOS_REFRESH. REDE_INICIAL is exempt so that a new
		    // cycle can always start.
		    if ( (IdRedeAtual<=0) || ( (IdRedeAtual==ulrede)&&(IdRedeAtual!=REDE_INICIAL)  ) )
		    {
		    	// ultima rede: nenhuma rede serviu, agendar novo ciclo
		    	if (LogsOn) Log.i("pubcarregamento", "Nenhuma rede devolveu ads!");
				if (LogsOn) Log.i("pubx", "Nenhuma rede devolveu ads!");
				AgendarCarregarAds(false);
		    }
		    else
		    {
		    
			    int ccc;
			    int posicao = -1;
			    
				if (IdRedeAtual==REDE_INICIAL) 
				{
					 // Every cycle begins at position 1, whichever network holds it.
					 posicao = 1;
					if (LogsOn) Log.i("pubcarregamento", "....................... CarregarAdsRedeSeguinteUI: Posição Inicial (1)");
				     RedeEmCarregamento = OrdemRede[1];
				}
				else
				{
					 posicao = -1;
					 
					 // posicao passa a ser a da rede a seguir a atual
					 for (ccc = 1; (ccc<=NUMREDES)&&(posicao==-1); ccc++)
					 {
					     if (OrdemRede[ccc] == IdRedeAtual) 	posicao = ccc+1;
					     if (LogsOn) Log.i("pubcarregamento", "....................... CarregarAdsRedeSeguinteUI:"+posicao);
					 }
					 // Empty positions are passed over: an id of 0 would match the first empty one again.
					 while ((posicao>=1)&&(posicao<NUMREDES)&&(OrdemRede[posicao]==0)) posicao++;
					
					 RedeEmCarregamento = OrdemRede[posicao];
				}
			    	
				if ((posicao>=1)&&(posicao<=NUMREDES))
				{
					// The call is synchronous; a refusal inside it posts the next step, so this
					// method never loops over positions itself.
					CarregarAdsFiltrado(OrdemRede[posicao]);
				}
		    }
		}
		
		/**
		 * Runs the network's filter, creates its view on first use and then issues the load. A
		 * refusal, or no request issued, counts as a failure and CarregarAdsRedeSeguinte posts the
		 * step to the next position. After destroypub it returns without continuing the chain.
		 */
		void CarregarAdsFiltrado(int IdRede)
		{
			
			Boolean tentoucarregar = false;
			
			String StrNomeRede = ObterStringNomeRede(IdRede);
			
		    if (LogsOn) Log.i("pubfiltro", nomeactividade + " -> CarregarAdsFiltrado(1): Entrou no carregar Ads Filtrado para carregar a rede " + StrNomeRede);

		    if (destruido) return;
		    
		    // The filter also rewrites REPEAT_AD and SEGUNDOS_REFRESH, so in the usual flow the
		    // values in force when a network serves come from its own filter.
		    if (VerificarFiltroPublicidade(IdRede, StrNomeRede)) {

		        if (LogsOn) Log.i("pubfiltro", nomeactividade + " -> CarregarAdsFiltrado(1): CarregarAdsFiltrado(2): Passou no filtro para carregar a rede " + StrNomeRede);

		        if (LogsOn) Log.i("pubfiltro", nomeactividade + " -> CarregarAdsFiltrado(3): " + StrNomeRede + " permitida. Tentando ...");

		        // Views are created lazily here; MADVERTISE, MOBFOX, MOBCLIX and APPBRAIN are
		        // never made by IniciarTodasRedes, and the other five only when their country
		        // rules allowed them at startup.
		        if (IdRede == REDE_MADVERTISE)  if (madvertView==null) 
		        {
		            if (LogsOn) Log.i("pubfiltro", nomeactividade + " -> CarregarAdsFiltrado(3.1): Chamar IniciarMADVERTISE ");

		            IniciarMADVERTISE();
		        }
		        if (IdRede == REDE_MOBFOX)  if (mobfoxView==null) IniciarMOBFOX();
		        if (IdRede == REDE_INMOBI)  if (imView==null) IniciarINMOBI();
		        if (IdRede == REDE_MOBCLIX)  if (Mobclixadview==null) IniciarMOBCLIX();
		        if (IdRede == REDE_SMAATO)  if (imSmaato==null) IniciarSMAATO();
		        if (IdRede == REDE_MDOTM)  if (adViewMdotM==null) IniciarMDOTM();
		        if (IdRede == REDE_ADMOB)  if (admobView==null) IniciarADMOB();
		        if (IdRede == REDE_MMEDIA)  if (imMMEDIA==null) IniciarMMEDIA();
		        if (IdRede == REDE_APPBRAIN)  if (appbrainView==null) IniciarAPPBRAIN();
		      
		        // Each load helper returns true only when it issued a request, so a view that
		        // could not be created leaves tentoucarregar false.
		        if (IdRede == REDE_MADVERTISE)  if (madvertView!=null)  {  
		        	
		        if (LogsOn) Log.i("pubfiltro", nomeactividade + " -> CarregarAdsFiltrado(3.1): Chamar CarregarAdsMADVERTISE() ");

		        	tentoucarregar = CarregarAdsMADVERTISE(); } 
		        if (IdRede == REDE_MOBFOX)  if (mobfoxView!=null)   tentoucarregar = CarregarAdsMOBFOX();
		        if (IdRede == REDE_INMOBI)  if (imView!=null)   tentoucarregar = CarregarAdsINMOBI();
		        if (IdRede == REDE_MOBCLIX)  if (Mobclixadview!=null)   tentoucarregar = CarregarAdsMOBLIX();
		        if (IdRede == REDE_SMAATO)  if (imSmaato!=null)   tentoucarregar = CarregarAdsSMAATO();
		        if (IdRede == REDE_MDOTM)  if (adViewMdotM!=null)   tentoucarregar = CarregarAdsMDOTM();
		        if (IdRede == REDE_ADMOB)  if (admobView!=null)   tentoucarregar = CarregarAdsADMOB();
		        if (IdRede == REDE_MMEDIA)  if (imMMEDIA!=null)   tentoucarregar = CarregarMMEDIA();
		        if (IdRede == REDE_APPBRAIN)  if (appbrainView!=null)   tentoucarregar = CarregarAdsAPPBRAIN();
		       
		    } else {
		        if (LogsOn) Log.i("pubfiltro", nomeactividade + " -> " + StrNomeRede + "CarregarAdsFiltrado(4): NÃO Passou no filtro para carregar a rede " + StrNomeRede);
		    }

		    if (tentoucarregar == true)
		    {
		        // Recorded only for requests actually sent; refused or failed-to-start networks
		        // leave the previous value.
		        ultimatentativacarregamento = IdRede;
		    }

		    if (tentoucarregar == false) {
		        if (LogsOn) Log.i("pubx", nomeactividade + " -> " + StrNomeRede + " não permitida.");
		        // Moving on through a posted message keeps the chain on the handler thread, even
		        // when several networks in a row are refused.
		        CarregarAdsRedeSeguinte(IdRede);
		    }
		}

		//OPERACOES DE CARREGAMENTO DE ADS
		
		void MostrarBanner(int idrede)
		{
			// While preparando is set the first call only clears it and returns: the ad stays
			// hidden but recorded until Visible(true) shows it, and the queue is left as is, so
			// the safety start and the caller's new refresh both stay pending until one of them
			// arrives and clears the other.
			if (preparando) { preparando = false;  return; }
			
         		// Callers schedule the next refresh after this call returns; scheduling it earlier
         		// would be wiped by this clear.
         		mAdsViewHandler.removeCallbacksAndMessages(null);		
				PedidoAgendado = false;
				
				Message msg = new Message();
			
			 
			msg.arg1 = 300;
		    msg.arg2 = idrede;
		    
		    
		    mAdsViewHandler.sendMessage(msg); 
		    
		    if (LogsOn) Log.i("pubx", nomeactividade + " -> MostrarBanner() chamado!");
		}
		
		
		 /**
		  * Leaves layout with the chosen view as its only child and makes it visible; layout must
		  * already be set by InitPub.
		  */
		 void EsconderAdsExcepto(int redeexcepcao)
		 {
		     if (destruido) return;
		     
			 if (LogsOn) Log.i("pubv", "--- Inicio EsconderAdsExcepto ---");
		 
			 if (redeexcepcao==REDE_INMOBI)  if (imView!=null)
			 {
				 // Removing every child first keeps a single banner in the container.
				 layout.removeAllViews();                   	// tornar limpo
			     layout.addView(imView);
			     imView.setVisibility(View.VISIBLE);
			     
			     if (LogsOn) Log.i("pubv", "Mostrou INMOBI View!");
			 }
			 
			 if (redeexcepcao==REDE_ADMOB)  if (admobView!=null)
			 {
				 layout.removeAllViews();
			     layout.addView(admobView);
			     admobView.setVisibility(View.VISIBLE);
			     
			     if (LogsOn) Log.i("pubv", "Mostrou ADMOB View!");
			 }
			 
			 
			 if (redeexcepcao==REDE_MMEDIA)  if (imMMEDIA!=null)
			 {
				 layout.removeAllViews();
			     layout.addView(imMMEDIA);
			     imMMEDIA.setVisibility(View.VISIBLE);
			     
			     if (LogsOn) Log.i("pubv", "Mostrou MMEDIA View!");
			 }
			 
			
			 if (redeexcepcao==REDE_MADVERTISE)  if (madvertView!=null) {
				 layout.removeAllViews();
			     layout.addView(madvertView);
			     madvertView.setVisibility(View.VISIBLE);
			     
			     if (LogsOn) Log.i("pubv", "Mostrou MADVERTISE View!");
			 }
			 
			
			 
			 if (redeexcepcao==REDE_SMAATO)  if (imSmaato!=null) {
				 layout.removeAllViews();
			     layout.addView(imSmaato);
			     imSmaato.setVisibility(View.VISIBLE);
			     
			     if (LogsOn) Log.i("pubv", "Mostrou SMAATO View!");
			 }
			 
			 
			 if (redeexcepcao==REDE_MOBCLIX)  if (Mobclixadview!=null) {
				 layout.removeAllViews();
			     layout.addView(Mobclixadview);
			     Mobclixadview.setVisibility(View.VISIBLE);
			     if (LogsOn) Log.i("pubv", "Mostrou MOBCLIX View!");
			 }
			 
			
			 if (redeexcepcao==REDE_MDOTM)  if (adViewMdotM!=null) {
				 layout.removeAllViews();
			     layout.addView(adViewMdotM);
			     adViewMdotM.setVisibility(View.VISIBLE);
			     if (LogsOn) Log.i("pubv", "Mostrou MDOTM View!");
			 }
			 
			 if (redeexcepcao==REDE_MOBFOX)  if (mobfoxView!=null) 
			 {
				 layout.removeAllViews();
			     layout.addView(mobfoxView);
			     mobfoxView.setVisibility(View.VISIBLE);
			     if (LogsOn) Log.i("pubv", "Mostrou MOBFOX View!");
			 }
			 
			 
			 if (redeexcepcao==REDE_APPBRAIN)  if (appbrainView!=null) 
			 {
				 layout.removeAllViews();
			     layout.addView(appbrainView);
			     appbrainView.setVisibility(View.VISIBLE);
			     if (LogsOn) Log.i("pubv", "Mostrou APPBRAIN View!");
			 }
			 
			 
			 // Asks the container to redraw with its new child.
			 layout.invalidate();
			 
			 if (LogsOn) Log.i("pubv", "--- Fim EsconderAdsExcepto ---");
		 }
		
		 
		 /**
		  * Every view stays attached: all views but the chosen one are set GONE first and then the
		  * chosen one VISIBLE, so afterwards at most one of these banners takes space. An unknown
		  * id, or a null view for it, leaves all of them hidden.
		  */
		 void EsconderAdsExceptoNew(int redeexcepcao)  {
			
				if (destruido) return;
			     
			 if (LogsOn) Log.i("pubv", "--- Inicio EsconderAdsExcepto ---");
		 
			 if (redeexcepcao!=REDE_INMOBI)  if (imView!=null)
			 {
			     imView.setVisibility(View.GONE);
			     
			     if (LogsOn) Log.i("pubv", "Escondeu INMOBI View");
			 }
			 
			 if (redeexcepcao!=REDE_ADMOB)  if (admobView!=null)
			 {
				 admobView.setVisibility(View.GONE);
			     
			     if (LogsOn) Log.i("pubv", "Escondeu ADMOB View");
			 }
			 
			 
			 if (redeexcepcao!=REDE_MMEDIA)  if (imMMEDIA!=null)
			 {
				 imMMEDIA.setVisibility(View.GONE);
			     
			     if (LogsOn) Log.i("pubv", "Escondeu MMEDIA View");
			 }
			 
			
			 if (redeexcepcao!=REDE_MADVERTISE)  if (madvertView!=null) {
				 madvertView.setVisibility(View.GONE);
			     
			     if (LogsOn) Log.i("pubv", "Escondeu MADVERTISE View");
			 }
			 
			
			 if (redeexcepcao!=REDE_MOBFOX)  if (mobfoxView!=null) 
			 {
				 mobfoxView.setVisibility(View.GONE);
				
				 if (LogsOn) Log.i("pubv", "Escondeu MOBFOX View");
			 }
			 
			 if (redeexcepcao!=REDE_SMAATO)  if (imSmaato!=null) 
			 {
				 imSmaato.setVisibility(View.GONE);
				 if (LogsOn) Log.i("pubv", "Escondeu SMAATO View");
				 
			 }
			 
			 
			 if (redeexcepcao!=REDE_MOBCLIX)  if (Mobclixadview!=null) 
			 {
				 Mobclixadview.setVisibility(View.GONE);
			     
				 if (LogsOn) Log.i("pubv", "Escondeu MOBCLIX View");
			 }
			 
			
			 if (redeexcepcao!=REDE_MDOTM)  if (adViewMdotM!=null) {
				 adViewMdotM.setVisibility(View.GONE);
			     if (LogsOn) Log.i("pubv", "Escondeu MDOTM View");
			 }
			 
			 if (redeexcepcao!=REDE_APPBRAIN)  if (appbrainView!=null) {
					 appbrainView.setVisibility(View.GONE);
				     if (LogsOn) Log.i("pubv", "Escondeu APPBRAIN View");
				 }
			 
			 
			 //-------------------------
			 
			 if (redeexcepcao==REDE_INMOBI)  if (imView!=null)
			 {
			     imView.setVisibility(View.VISIBLE);
			     
			     if (LogsOn) Log.i("pubv", "Mostrou INMOBI View!");
			 }
			 
			 if (redeexcepcao==REDE_ADMOB)  if (admobView!=null)
			 {
				 admobView.setVisibility(View.VISIBLE);
			     
			     if (LogsOn) Log.i("pubv", "Mostrou ADMOB View!");
			 }
			 
			 
			 if (redeexcepcao==REDE_MMEDIA)  if (imMMEDIA!=null)
			 {
				 imMMEDIA.setVisibility(View.VISIBLE);
			     
			     if (LogsOn) Log.i("pubv", "Mostrou MMEDIA View!");
			 }
			 
			
			 if (redeexcepcao==REDE_MADVERTISE)  if (madvertView!=null) {
				 madvertView.setVisibility(View.VISIBLE);
			     
			     if (LogsOn) Log.i("pubv", "Mostrou MADVERTISE View!");
			 }
			 
			 if (redeexcepcao==REDE_SMAATO)  if (imSmaato!=null) {
				 imSmaato.setVisibility(View.VISIBLE);
			     
			     if (LogsOn) Log.i("pubv", "Mostrou SMAATO View!");
			 }
			 
			 if (redeexcepcao==REDE_MOBCLIX)  if (Mobclixadview!=null) {
				 Mobclixadview.setVisibility(View.VISIBLE);
			     if (LogsOn) Log.i("pubv", "Mostrou MOBCLIX View!");
			 }
			 
			
			 if (redeexcepcao==REDE_MDOTM)  if (adViewMdotM!=null) {
				 adViewMdotM.setVisibility(View.VISIBLE);
			     if (LogsOn) Log.i("pubv", "Mostrou MDOTM View!");
			 }
			 
			 if (redeexcepcao==REDE_MOBFOX)  if (mobfoxView!=null) 
			 {
				 mobfoxView.setVisibility(View.VISIBLE);
			     if (LogsOn) Log.i("pubv", "Mostrou MOBFOX View!");
			 }
			 
			 if (redeexcepcao==REDE_APPBRAIN)  if (appbrainView!=null) 
			 {
				 appbrainView.setVisibility(View.VISIBLE);
			     if (LogsOn) Log.i("pubv", "Mostrou APPBRAIN View!");
			 }
			 
			 if (LogsOn) Log.i("pubv", "--- Fim EsconderAdsExcepto ---");
		 
		 
		 }
		 
		 
		 
		 /**
		  * Reads the network's "flt"+name preference. When the key is missing or contains DEFAULT,
		  * a fixed position is returned per network; otherwise the digits before the first colon
		  * are the position, so "3:ALL|-US|" gives 3. No colon or a non-numeric prefix gives -1,
		  * which AtribuirOrdemREDE ignores.
		  */
		 int ObterNumOrdemRede(int idRede)
		 {
			 int valor = -1;
			 
			   // Mode 0 is Context.MODE_PRIVATE.
			   SharedPreferences settings = contexto.getSharedPreferences(FICHEIRO_PREFSFLT, 0);
			   
			   String redeads = ObterStringNomeRede(idRede);
			   
			   // filtro no formato "ordem:..."
			   String stringfiltro  = settings.getString("flt" + redeads, "DEFAULT");
			   
			   if (LogsOn) Log.i("pubconf", nomeactividade + " -> " + redeads +":"+ " Obter Ordem Rede em filtro "  + stringfiltro);

			   // A missing key reads as DEFAULT here but as OFFLINE in the filter checks, so such
			   // a network keeps its default place yet is refused when its turn comes.
			   if (stringfiltro.contains("DEFAULT")) 
			   {
				    if (idRede==REDE_MADVERTISE)	return 1;
			        if (idRede==REDE_MOBFOX)  	 	return 2;
			        if (idRede==REDE_INMOBI)        return 3;
			        if (idRede==REDE_MOBCLIX)       return 4;
			        if (idRede==REDE_SMAATO)	    return 5;
			        if (idRede==REDE_ADMOB) 		return 6;
			        if (idRede==REDE_MDOTM) 		return 7;
			        if (idRede==REDE_MMEDIA) 		return 10;
			        if (idRede==REDE_APPBRAIN)		return 11;
			        
			        ulrede = REDE_MMEDIA;   //ultimo 
			   }
			   
			   int posdoispontos = stringfiltro.indexOf(":");
			    
			   if (posdoispontos!=-1)
			   {
				 String s = stringfiltro.substring(0, posdoispontos);
				   
				 // A parse failure leaves valor at -1.
				 try { valor =  Integer.valueOf(s);  } catch (Exception e) {}
				   
				   if (LogsOn) Log.i("pubx", nomeactividade + " -> " + redeads + ":" + " Numero ordem = " + valor);
                   
			   }
			   
			 return valor;  
		 }
		 
		 
		 
		  /**
		   * Decides whether a network may be tried now, from its "flt"+name string; a missing key
		   * reads as OFFLINE and refuses it. All tokens are plain substrings, and country codes
		   * appear between bars as |XX| or |-XX|. Once the country rules pass, REPEAT_AD and
		   * SEGUNDOS_REFRESH are set, and a RANDOM(p) token finally lets the network through about
		   * p times in 100.
		   */
		  Boolean VerificarFiltroPublicidade(int IdRede, String redeads) {

		        if (LogsOn) Log.i("pubfiltro", nomeactividade + " -> Entrou no VerificarFiltroPublicidade()");
		       
		       SharedPreferences settings = contexto.getSharedPreferences(FICHEIRO_PREFSFLT, 0);

		       Boolean NAOVERIFICADO = false;
		       
		       String stringfiltro  = settings.getString("flt" + redeads, "OFFLINE");
		       
		       // Codes in the filter strings must be uppercase to match.
		       operatoriso = operatoriso.toUpperCase();
		       
		       String isoteste = "|" +operatoriso+ "|";           // iso
		       String isotestenegativo = "|-" +operatoriso+ "|";  // -iso
		       String isotestepositivo = "|+" +operatoriso+ "|";  // +iso
		       
		       if (LogsOn) Log.i("pubx", nomeactividade + " -> " + redeads +":"+ " Verificar País " + operatoriso + " com filtro "  + stringfiltro);
		       if (LogsOn) Log.i("pubfiltro", nomeactividade + " -> " + redeads +":"+ " Verificar País " + operatoriso + " com filtro "  + stringfiltro);
		       
		       // OFFLINE anywhere in the string refuses the network before any other token is
		       // read.
		       if (stringfiltro.contains("OFFLINE")) {
		    	   if (LogsOn) Log.i("pubfiltro", nomeactividade + " -> " + redeads+": Rede Offline! Negar Acesso!");

		           return false;
		       } else {
		    	   
		    	   //SE E REPETIDO, BLOQUEAR O ACESSO!
		    	   if ( (stringfiltro.contains("NOREPEAT")&&(IdRede==ultimaredevisualizada))  )
		    	   {
		    		   // NOREPEAT refuses only the network that was showing when this cycle began.
		    		   if (LogsOn) Log.i("pubfiltro", nomeactividade + " -> " + redeads+": Rede REPETIDA! Negar Acesso!");
		    		   return false;
		    	   }
		    	   
		           // Three modes, checked in this order: with ALL, or with any REFRESH token,
		           // every country passes except one listed as |-XX|; with NOT every country
		           // passes except one listed as |XX|; otherwise only a listed |XX| passes. For
		           // ISO BR, "ALL|-BR|" refuses, "NOT|FR|" allows and "|FR|" refuses.
		           if (stringfiltro.contains("ALL") || stringfiltro.contains("REFRESH")) 
		           {
		             if (stringfiltro.contains(isotestenegativo)) {
		            	 if (LogsOn) Log.i("pubfiltro", nomeactividade + " -> " + redeads+": ALL com iso negativo encontrado! Negar Acesso!");
		            	 return false;
		             }
		           } else if (stringfiltro.contains("NOT")) {
		                if (stringfiltro.contains(isoteste)) {
		                	if (LogsOn) Log.i("pubfiltro", nomeactividade + " -> " + redeads+": NOT com " + isoteste + " em " + stringfiltro+"! Negar Acesso!");
		                    return false;
		                }
		            } else if (stringfiltro.contains(isotestenegativo) || !stringfiltro.contains(isoteste)) {
		            	if (LogsOn) Log.i("pubfiltro", nomeactividade + " -> " + redeads+": Pais " + isoteste + " negado em " + stringfiltro+"! Negar Acesso!");
		                return false;
		            }
		            
		            if (LogsOn) Log.i("pubfiltro", nomeactividade + " -> " + redeads+": País permitido.");
		            
		            // REPEATAD(n) sets REPEAT_AD to n; the token without a readable (n) leaves 1,
		            // and no token sets 0.
		            int opcaorepeat = stringfiltro.indexOf("REPEATAD");
		            int paresq;
		            int pardir;
		            
		            
		            if (opcaorepeat!=-1)
		            {
		                  int repeatrate = 1;
		                  
		                  if (opcaorepeat!=-1)
		         		   {
		         		    	paresq =  stringfiltro.indexOf("(", opcaorepeat);
		         		    	pardir =  stringfiltro.indexOf(")", opcaorepeat);
		         		    	String numrr;
		         		    	
		         		        if (  (paresq!=-1)&&(pardir!=-1)&&(paresq<pardir) )
		         				{
		         		        	numrr = stringfiltro.substring(paresq+1, pardir);
		         	  			    
		         	  			    try
		         	  			    {
		         	  			    	repeatrate =  Integer.valueOf(numrr);
		         	  			    	REPEAT_AD = repeatrate;
		         	  			    }
		         	  			    catch (Exception e) 
		         	  			    {
		         	  			    	REPEAT_AD = 0;
		         	  			    }
		         				}
		         		    }
		                  
		                  REPEAT_AD = repeatrate;
		                  
		                  if (LogsOn) Log.i("pubx", nomeactividade + " -> " + redeads+": Definir repeat rate para " + REPEAT_AD+ " vezes.");
		            	
		            }
		            else
		            {
		            	    REPEAT_AD = 0;
		            }
		           
		            // REFRESH(n) sets SEGUNDOS_REFRESH to n, with only the upper bound of 120
		            // enforced here, so REFRESH(200) gives 120; a missing or unreadable (n) gives
		            // DEFAULT_REFRESH, as does a string with no REFRESH token.
		            opcaorepeat = stringfiltro.indexOf("REFRESH");
		            
		            if (opcaorepeat!=-1)
		            {
		                  int refreshratevalue = DEFAULT_REFRESH;
		                  
		                  if (opcaorepeat!=-1)
		         		   {
		         		    	paresq =  stringfiltro.indexOf("(", opcaorepeat);
		         		    	pardir =  stringfiltro.indexOf(")", opcaorepeat);
		         		    	String numrr;
		         		    	
		         		        if (  (paresq!=-1)&&(pardir!=-1)&&(paresq<pardir) )
		         				{
		         		        	numrr = stringfiltro.substring(paresq+1, pardir);
		         	  			    
		         	  			    try
		         	  			    {
		         	  			  	refreshratevalue =  Integer.valueOf(numrr);
		         	  			  	SEGUNDOS_REFRESH = refreshratevalue;
		         	  			    }
		         	  			    catch (Exception e) 
		         	  			    {
		         	  			    	refreshratevalue = DEFAULT_REFRESH;
		         	  			    	SEGUNDOS_REFRESH = refreshratevalue;
		         	  			    }
		         				}
		         		    }
		                  
		                  if (refreshratevalue>120)  refreshratevalue = 120;
		                  
		                  SEGUNDOS_REFRESH = refreshratevalue;
		                  
		                  if (LogsOn) Log.i("pubx", nomeactividade + " -> " + redeads+": Definir refresh para " + SEGUNDOS_REFRESH+ " segundos.");
		            	
		            }
		            else
		            {
		            	SEGUNDOS_REFRESH = DEFAULT_REFRESH;
		            }
		            
		            
		            //OPCAO RANDOM
		            
		            int opcaorandom = stringfiltro.indexOf("RANDOM");
		            
		            // RANDOM(p): p above 100 becomes 100, and a missing or unreadable p stays 50.
		            // The repeat and refresh values above are already set even when the roll
		            // refuses the network.
		            if (opcaorandom!=-1)
		            {
		                  int randomvalue = 50;
		                  Boolean tentar = false;
		                  
		                  if (opcaorandom!=-1)
		         		   {
		         		    	paresq =  stringfiltro.indexOf("(", opcaorandom);
		         		    	pardir =  stringfiltro.indexOf(")", opcaorandom);
		         		    	String numrr;
		         		    	
		         		        if (  (paresq!=-1)&&(pardir!=-1)&&(paresq<pardir) )
		         				{
		         		        	numrr = stringfiltro.substring(paresq+1, pardir);
		         	  			    
		         	  			    try
		         	  			    {
		         	  			    	randomvalue = Integer.valueOf(numrr);
		         	  			    }
		         	  			    catch (Exception e) 
		         	  			    {
		         	  			    	
		         	  			    }
		         	  			    
		         	  			    if (LogsOn) Log.i("pubx", nomeactividade + " -> " + redeads+": XXXXX Aleatorio definido para " + randomvalue+"%");
			       		            if (LogsOn) Log.i("pubfiltro", nomeactividade + " -> " + redeads+": "+" Aleatorio definido para " + randomvalue+"%");
		         				}
		         		    }
		                  
		                  if (randomvalue>100)  randomvalue = 100;
		            	
		                  // Math.random() is in [0,1), so the roll is an int from 1 to 100; it
		                  // passes when roll <= p, so RANDOM(30) passes about 30 times in 100, 100
		                  // always passes and 0 never does.
		                  int aleatorio = (int)((float) Math.random()*100.0F)+1;
		                 	 
		                  if (aleatorio <= randomvalue)
		                  {
		                	  if (LogsOn) Log.i("pubx", nomeactividade + " -> " + redeads+": Escolha aleatoria deu TENTAR!");
		                	  if (LogsOn) Log.i("pubfiltro", nomeactividade + " -> " + redeads+": Escolha aleatoria deu TENTAR!");
		                	  
		                	  tentar = true;
		                  }
		                  else
		                  {
		                	  if (LogsOn) Log.i("pubx", nomeactividade + " -> " + redeads+": Escolha aleatoria deu IGNORAR!");
		                	  if (LogsOn) Log.i("pubfiltro", nomeactividade + " -> " + redeads+": Escolha aleatoria deu TENTAR!");
		                	  
		                	  tentar = false;
		                  }
		                  
		                  return tentar;
		            	
		            }
		            
		            //SEM RANDOM
		   return true;
		       }
		}
		  
		  /**
		   * Applies the same country, REPEATAD and REFRESH rules as VerificarFiltroPublicidade,
		   * without the NOREPEAT and RANDOM checks; IniciarTodasRedes uses it to pick the views
		   * created up front. Its writes to REPEAT_AD and SEGUNDOS_REFRESH last until the next
		   * filter check.
		   */
		  Boolean VerificarSeRedePermitida(int IdRede, String redeads) {

		        if (LogsOn) Log.i("pubfiltro", nomeactividade + " -> Entrou no VerificarFiltroPublicidade()");
		       
		       SharedPreferences settings = contexto.getSharedPreferences(FICHEIRO_PREFSFLT, 0);

		       Boolean NAOVERIFICADO = false;
		       
		       String stringfiltro  = settings.getString("flt" + redeads, "OFFLINE");
		       
		       operatoriso = operatoriso.toUpperCase();
		       
		       String isoteste = "|" +operatoriso+ "|";           // iso
		       String isotestenegativo = "|-" +operatoriso+ "|";  // -iso
		       String isotestepositivo = "|+" +operatoriso+ "|";  // +iso
		       
		       if (LogsOn) Log.i("pubx", nomeactividade + " -> VerificarSeRedePermitida: " + redeads +":"+ " Verificar País " + operatoriso + " com filtro "  + stringfiltro);
		       if (LogsOn) Log.i("pubfiltro", nomeactividade + " -> VerificarSeRedePermitida: " + redeads +":"+ " Verificar País " + operatoriso + " com filtro "  + stringfiltro);
		       
		       if (stringfiltro.contains("OFFLINE")) {
		    	   if (LogsOn) Log.i("pubfiltro", nomeactividade + " -> VerificarSeRedePermitida: " + redeads+": Rede Offline! Negar Acesso!");

		           return false;
		       } else {
		    	   
		           if (stringfiltro.contains("ALL") || stringfiltro.contains("REFRESH")) 
		           {
		             if (stringfiltro.contains(isotestenegativo)) {
		            	 if (LogsOn) Log.i("pubfiltro", nomeactividade + " -> VerificarSeRedePermitida: " + redeads+": ALL com iso negativo encontrado! Negar Acesso!");
		            	 return false;
		             }
		           } else if (stringfiltro.contains("NOT")) {
		                if (stringfiltro.contains(isoteste)) {
		                	if (LogsOn) Log.i("pubfiltro", nomeactividade + " -> VerificarSeRedePermitida: " + redeads+": NOT com " + isoteste + " em " + stringfiltro+"! Negar Acesso!");
		                    return false;
		                }
		            } else if (stringfiltro.contains(isotestenegativo) || !stringfiltro.contains(isoteste)) {
		            	if (LogsOn) Log.i("pubfiltro", nomeactividade + " -> VerificarSeRedePermitida: " + redeads+": Pais " + isoteste + " negado em " + stringfiltro+"! Negar Acesso!");
		                return false;
		            }
		            
		            if (LogsOn) Log.i("pubfiltro", nomeactividade + " -> VerificarSeRedePermitida: " + redeads+": País permitido.");
		            
		            int opcaorepeat = stringfiltro.indexOf("REPEATAD");
		            int paresq;
		            int pardir;
		            
		            
		            if (opcaorepeat!=-1)
		            {
		                  int repeatrate = 1;
		                  
		                  if (opcaorepeat!=-1)
		         		   {
		         		    	paresq =  stringfiltro.indexOf("(", opcaorepeat);
		         		    	pardir =  stringfiltro.indexOf(")", opcaorepeat);
		         		    	String numrr;
		         		    	
		         		        if (  (paresq!=-1)&&(pardir!=-1)&&(paresq<pardir) )
		         				{
		         		        	numrr = stringfiltro.substring(paresq+1, pardir);
		         	  			    
		         	  			    try
		         	  			    {
		         	  			    	repeatrate =  Integer.valueOf(numrr);
		         	  			    	REPEAT_AD = repeatrate;
		         	  			    }
		         	  			    catch (Exception e) 
		         	  			    {
		         	  			    	REPEAT_AD = 0;
		         	  			    }
		         				}
		         		    }
		                  
		                  REPEAT_AD = repeatrate;
		                  
		                  if (LogsOn) Log.i("pubx", nomeactividade + " -> VerificarSeRedePermitida: " + redeads+": Definir repeat rate para " + REPEAT_AD+ " vezes.");
		            	
		            }
		            else
		            {
		            	    REPEAT_AD = 0;
		            }
		           
		            opcaorepeat = stringfiltro.indexOf("REFRESH");
		            
		            if (opcaorepeat!=-1)
		            {
		                  int refreshratevalue = DEFAULT_REFRESH;
		                  
		                  if (opcaorepeat!=-1)
		         		   {
		         		    	paresq =  stringfiltro.indexOf("(", opcaorepeat);
		         		    	pardir =  stringfiltro.indexOf(")", opcaorepeat);
		         		    	String numrr;
		         		    	
		         		        if (  (paresq!=-1)&&(pardir!=-1)&&(paresq<pardir) )
		         				{
		         		        	numrr = stringfiltro.substring(paresq+1, pardir);
		         	  			    
		         	  			    try
		         	  			    {
		         	  			  	refreshratevalue =  Integer.valueOf(numrr);
		         	  			  	SEGUNDOS_REFRESH = refreshratevalue;
		         	  			    }
		         	  			    catch (Exception e) 
		         	  			    {
		         	  			    	refreshratevalue = DEFAULT_REFRESH;
		         	  			    	SEGUNDOS_REFRESH = refreshratevalue;
		         	  			    }
		         				}
		         		    }
		                  
		                  if (refreshratevalue>120)  refreshratevalue = 120;
		                  
		                  SEGUNDOS_REFRESH = refreshratevalue;
		                  
		                  if (LogsOn) Log.i("pubx", nomeactividade + " -> VerificarSeRedePermitida: " + redeads+": Definir refresh para " + SEGUNDOS_REFRESH+ " segundos.");
		            	
		            }
		            else
		            {
		            	SEGUNDOS_REFRESH = DEFAULT_REFRESH;
		            }
		            
		   return true;
		       }
		}
		  
		  /**
		   * Reads "RefreshRate" with a default of 30 and accepts it only within 15..120, so 10 or
		   * 200 become 30 and 90 stays 90. It sets DEFAULT_REFRESH, the fallback used by the
		   * filters, as well as the current delay.
		   */
		  void SetRefreshRate()
		  {
			 
				   SharedPreferences settings = contexto.getSharedPreferences(FICHEIRO_PREFSFLT, 0);
				   int readrefreshrate = settings.getInt("RefreshRate", 30);
				   
				   
				   if ( (readrefreshrate<15)||(readrefreshrate>120) ) readrefreshrate = 30;
				   
				   DEFAULT_REFRESH = readrefreshrate;
				   SEGUNDOS_REFRESH = readrefreshrate;
				
				  
				  FORCE_FRESH = settings.getBoolean("ForceFresh", false);
		   }
		  
		      /**
		       * Must run after CarregarIDsRedes and before IniciarADMOB, since the AdView takes
		       * ID_ADMOB only when it is constructed.
		       */
		      void VerificarMediacaoAdmob() {
		      
		      SharedPreferences settings = contexto.getSharedPreferences(FICHEIRO_PREFSFLT, 0);
		      
		      Boolean AdmobMediation = settings.getBoolean("AdmobMediation", false);

		      if (AdmobMediation) {
		          ID_ADMOB = ID_ADMOBMediacao;
		          if (LogsOn) Log.i("pubx", nomeactividade + " -> Mediacao Admob Ligada!");
		      } else {
		          ID_ADMOB = ID_ADMOBNormal;
		          if (LogsOn) Log.i("pubx", nomeactividade + " -> Mediacao Admob Desligada!");
		      }

		  }
		      
		      /**
		       * Pre-creates the views of these five networks when their country rules allow them;
		       * the others are made by CarregarAdsFiltrado on first use. Each allowed check
		       * overwrites REPEAT_AD and SEGUNDOS_REFRESH, so the last allowed network in this
		       * list sets them until the first load.
		       */
		      void IniciarTodasRedes() {
				if (imView==null) {  if (VerificarSeRedePermitida(REDE_INMOBI,"INMOBI")) IniciarINMOBI(); }
				if (imSmaato==null) { if (VerificarSeRedePermitida(REDE_SMAATO,"SMAATO")) IniciarSMAATO(); }
				if (adViewMdotM==null) {if (VerificarSeRedePermitida(REDE_MDOTM,"MDOTM")) IniciarMDOTM(); }
				if (admobView==null) {if (VerificarSeRedePermitida(REDE_ADMOB,"ADMOB")) IniciarADMOB(); }
				if (imMMEDIA==null) {if (VerificarSeRedePermitida(REDE_MMEDIA,"MMEDIA")) IniciarMMEDIA(); }
		      }
		      
		      /**
		       * Below API 11 the flag stays false without reflection; otherwise it becomes true
		       * only when View exposes setLayerType(int, Paint).
		       */
		      void VerificarMetodoSetLayer()
		      {
		    	   MetodoSetLayerExiste = false;
		    	  
		    	   if (Build.VERSION.SDK_INT < 11)
			 	   {
		    		    if (LogsOn) Log.i("pubmethod", nomeactividade + " METODO SETLAYER NÃO EXISTE!"); 
		    		    return;
			 	   }
			 	   else
			 	   {
			 		    try
			 		    {
			 		       View.class.getMethod("setLayerType", new Class[] { int.class, Paint.class });
				 		   MetodoSetLayerExiste = true; //Method Exists
				 		   if (LogsOn) Log.i("pubmethod", nomeactividade + " METODO SETLAYER EXISTE!"); 
			 		    }
			 		    catch (Throwable e)    
			 		    {  
			 		    	 MetodoSetLayerExiste = false; //Method Doesn't Exist
			 		    	 if (LogsOn) Log.i("pubmethod", nomeactividade + " METODO SETLAYER NÃO EXISTE!"); 
			 		    	 
			 		    	 return;  
			 		    }

			 	   }
		      }
		      
		      /**
		       * Binds the object to its container, context and activity name and prepares every
		       * network in a fixed order: IDs first, then the order table, refresh rate and
		       * mediation choice, all before IniciarTodasRedes creates views that read them. Any
		       * exception is logged when LogsOn is set and swallowed, leaving the object partly
		       * set up.
		       */
		      void InitPub(LinearLayout idlayoutpub , Context contextopub, String nomeact)
		      {
		    	  // The static field is replaced for every ClPub, not just this one.
		    	  layout = idlayoutpub;
		    	  contexto = contextopub;
		    	  nomeactividade = nomeact;
		    	  
		    	  // From here the handler accepts messages.
		    	  mIsRunning = true;
		    	  
		    	  if (LogsOn) Log.i("pubx", nomeactividade + " ################ Objeto Pub Iniciado #################");
		    	  
		    	  try
		    	  {
		    		    VerificarMetodoSetLayer();
		    		    
		    	    	CarregarIDsRedes();  

		    	    	CarregarOrdemRedes();
		    	    	
		    	   SetRefreshRate();
		    	   VerificarMediacaoAdmob();
		    	   
		    	   IniciarTodasRedes();

		    	   layout.setOrientation(LinearLayout.VERTICAL);
		    	   
		    	   // Holds back the first served ad until Visible(true).
		    	   preparando = true;
		    	   
		    	  }
		    	  catch (Exception e) 
		    	  {
		    	    	    if (LogsOn) Log.e("Erro", "Unable to create Pubs!", e);
		    	  }
		      }
		      
		     /**
		      * Places the network at its stored position when that is 1 or more; a later network
		      * with the same position overwrites an earlier one, so the call order in
		      * CarregarOrdemRedes settles such clashes. The highest position seen becomes ulordem
		      * with its network as ulrede; with the defaults that is APPBRAIN at 11.
		      */
		     void AtribuirOrdemREDE(int REDEAC)
		     {
		    	int posordem =  ObterNumOrdemRede(REDEAC);
		    	
		    	if (posordem >=1)  //se for 0 não processar
		    	{
		    	OrdemRede[posordem] = REDEAC;
			    	if (posordem>ulordem) 
			    	{
			    			ulordem = posordem;
			    			ulrede = REDEAC;
			    	}
		    	}
		     }
		     
		      void CarregarOrdemRedes()
		      {
			      //CARREGAR ORDEM DE REDES
		    		  
		    		  ulordem = -1;
		    		  // ulordem and ulrede start from -1 so the first placed network always
		    		  // becomes the provisional last one.
		    		  ulrede = -1;
		   
		    		  AtribuirOrdemREDE(REDE_MADVERTISE);
		    		  AtribuirOrdemREDE(REDE_MOBFOX);
		    		  AtribuirOrdemREDE(REDE_MOBCLIX);
		    		  AtribuirOrdemREDE(REDE_SMAATO);
		    		  AtribuirOrdemREDE(REDE_ADMOB);
		    		  AtribuirOrdemREDE(REDE_INMOBI);
		    		  AtribuirOrdemREDE(REDE_MMEDIA);
		    		  AtribuirOrdemREDE(REDE_MDOTM);
		    		  AtribuirOrdemREDE(REDE_APPBRAIN);
		    		 
		      }
		      /**
		       * The name is also the suffix of the network's preference key ("flt"+name);
		       * REDE_INICIAL resolves to the network holding position 1, and any other unknown id
		       * gives an empty name.
		       */
		      String ObterStringNomeRede(int idRede) 
		      {
		    	
		    	  if (idRede==REDE_INICIAL)  idRede = OrdemRede[1];
		    	  
		    	  if (idRede==REDE_MADVERTISE) return "MADVERTISE";
		    	  if (idRede==REDE_MOBFOX)  	return "MOBFOX";
		    	  if (idRede==REDE_INMOBI)   return "INMOBI";
		    	  if (idRede==REDE_MOBCLIX)  return "MOBCLIX";
		    	  if (idRede==REDE_SMAATO)   return "SMAATO";
		    	  if (idRede==REDE_MDOTM)    return "MDOTM";
		    	  if (idRede==REDE_ADMOB)    return "ADMOB";
		    	  if (idRede==REDE_MMEDIA)    return "MMEDIA";
		    	  if (idRede==REDE_APPBRAIN)    return "APPBRAIN";
		    	 
		    	  return "";
		      }
		      
		      /**
		       * Works only when layout's parent is a RelativeLayout, because its current params
		       * are cast to RelativeLayout.LayoutParams; it sets marginbottom pixels under the
		       * banner and zero on the other sides.
		       */
		      void SetAbsolutePosition(int marginbottom)
		      {
		    	  RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
		    			  RelativeLayout.LayoutParams.WRAP_CONTENT);

		    	 RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layout.getLayoutParams();
				layoutParams2.setMargins(0, 0, 0,  marginbottom);
				layout.setLayoutParams(layoutParams2);
		      }
		      
		     /**
		      * Showing clears preparando; with an ad loaded it posts code 300 through
		      * MostrarBanner and schedules a refresh unless one is pending, otherwise it starts
		      * loading through ObterProximoAd. Hiding clears the queue and the pending flag
		      * without changing any view's visibility. Exceptions are ignored.
		      */
		     void Visible(Boolean vis)
		      {
		           
		            try{
		           	 if (vis)
		           	  {
		           		if (LogsOn) Log.i("pubx", nomeactividade + " -> ---Tornar Visivel");
		           		
		           		// Cleared before MostrarBanner so the call below really shows the ad
		           		// instead of only clearing the flag.
		           		preparando = false;
		           		
		           		if (redevisualizada != -1)
		           		{
		           			MostrarBanner(redevisualizada); 
		           			
		           			if (PedidoAgendado)
		           			{
		           				if (LogsOn) Log.i("pubx", nomeactividade + " TORNAR VISIVEL: Pedido já agendado!");
		           			}
		           			else
		           			{
		           				if (LogsOn) Log.i("pubx", nomeactividade + " TORNAR VISIVEL: Pedido não agendado! Agendar agora!");
		           				AgendarCarregarAds(false);
		           			}
		           			
			           		if (LogsOn) Log.i("pubx", nomeactividade + " -> --- Tornar Visivel: Mostrar Banner existente");
		           		}
		           		else 
		           		{
		           			ObterProximoAd();
		           			if (LogsOn) Log.i("pubx", nomeactividade + " -> --- Tornar Visivel: Obter proximo ad");
		           		}
		           		
		           		
		           	 }
		           	 else 
		           	 {
		           		if (LogsOn) Log.i("pubx", nomeactividade + " -> Banner invisivel, inactivo e limpou todas as mensagens!");
		           		mAdsViewHandler.removeCallbacksAndMessages(null);
		           		PedidoAgendado = false;
		           		
		           		
		           	 }
		          
		           	}
		            catch (Exception e) 
		            {
		            	
		            }
		      }
		     
		     
		     /**
		      * Lets the handler accept messages again and zeroes REPEAT_AD so the first start is
		      * not skipped; a load is requested at once only when layout exists and is visible.
		      */
		     public void resumepubs()
		     {
		    	 try{
		    	 mIsRunning = true;
		    	 
		    	 REPEAT_AD = 0;
		    	 
		    	 
	         	 if (layout!=null)
	         	 {
	         		 
	         		if (layout.getVisibility() == View.VISIBLE)   
	         		{
						if (LogsOn) Log.i("pubx", nomeactividade + " -> Resumir Ads!");
		               	RetomarAds(true); 
	         		}
	         	 }
		    	 }
	         	 catch (Exception e) 
	         	 {
	         		 
	         	 }
	        }  
		     
		    
		     
		     /**
		      * Stops message handling first, then empties the queue and blocks the safety start;
		      * MOBFOX and MOBCLIX views are paused only when layout is set. Messages that SDK
		      * callbacks post in the meantime are dropped by the handler while paused.
		      */
		     public void pausepubs()
		     {
		    	 try{
		    	 mIsRunning = false;
		    	 
		    	 PararAds();
		    	 
	         	 if (layout!=null)
	         	 {
	         		if (layout.getVisibility() == View.VISIBLE)   
	         		{
	         			if (mTracker!=null) if (LogsOn) Log.i("pubx", nomeactividade + " -> Pausar Ads!");
	         		}
			    	 
	         		if (mobfoxView !=null)  		mobfoxView.pause();
	         		if (Mobclixadview !=null)  		Mobclixadview.pause();
	         	 }
			     
		    	 }
	         	 catch (Exception e) 
	         	 {
	         		 
	         	 }
	         	 
		     }
		     
		     /**
		      * Set by destroypub and given false in the constructor; CarregarAdsFiltrado, the
		      * Carregar helpers, IniciarMDOTM and several callbacks check it, so no new load
		      * starts after destruction.
		      */
		     Boolean destruido ;
		     
		     /**
		      * Clears the queue and releases the views that have a release call here; mIsRunning
		      * is left as is, so the destruido checks are what stop later work. Exceptions are
		      * ignored.
		      */
		     public void destroypub()
		     {
		    	 try{
		    	 destruido = true;
		    	 
		    	 mAdsViewHandler.removeCallbacksAndMessages(null);
		    	           	 
	         	 if (mTracker!=null)
	         	 { 
	                mTracker.reportStop();
	         	 }
		    	 
	         	 if (admobView!=null)
	         	 {
	         		admobView.destroy();
	         	 }
	         	 
	         	if (imView!=null)
	         	 {
	         	 }
	         	 
	         	 if (Mobclixadview!=null)
	         	 {
		         	 Mobclixadview.pause();
		         	Mobclixadview.destroy();
	         	 }
	         	 
	         	if (adViewMdotM!=null)
	         	{
	         		adViewMdotM.endAdSession();
	         	}
		    	 
		    	 }
	         	 catch (Exception e) 
	         	 {
	         		 
	         	 }
	        }
			
		     //OVERRIDES PUBLICIDADE

		  	// ############################# MADVERTISE BEGIN #################################
			@Override
		public void onError(Exception ex) {
		}

		@Override
		public void onIllegalHttpStatusCode(int errorcode, String exstr) {
			
		}
		  
			/**
			 * reason true means an ad was loaded: show it, record it and schedule the next cycle;
			 * false sends the chain to the next network.
			 */
			@Override
			public void onLoaded(boolean reason, MadvertiseView madView) 
			{
				if (reason == true) 
				{
			         if (LogsOn) Log.i("pubx", nomeactividade + " -> Madvertise resolveu!");
					 
					 MostrarBanner(REDE_MADVERTISE);
					 redevisualizada = REDE_MADVERTISE;
					 
					 
				     AgendarCarregarAds(false);
				     
				     if (LogsOn) Log.i("pubx", "------------------------------------");
				}
				else{
				    if (LogsOn) Log.i("pubx", nomeactividade + " -> Madvertise falhou!");
				    CarregarAdsRedeSeguinte(REDE_MADVERTISE);

				}
			}
			
			@Override
			public String keywords() {
				return null;
			}

			@Override
			public String query() {
				return null;
			}
			// ############################# MADVERTISE END #################################
			//MOBCLIX OVERRIDES
			  @Override
			  public void onAdClick(MobclixAdView adView) {
			   }
			  @Override
			  public void onApplicationPause() {}
			  
			  @Override
			  public void onApplicationResume() {}
			  
			  @Override
			  public void onAdClicked() {}
			  
			  @Override
			  public void onCustomAdTouchThrough(MobclixAdView adView, String string) {}
			  
			  @Override
			  public void onFailedLoad(MobclixAdView adView, int errorCode) {
				  
				  // Any MOBCLIX failure code moves the chain to the next network.
				  if (LogsOn) Log.i("pubx", nomeactividade + " -> MobClix falhou!");
				  CarregarAdsRedeSeguinte(REDE_MOBCLIX);
				  
			  }

			  @Override
			  public boolean onOpenAllocationLoad(MobclixAdView adView, int arg1) {
			    return false;
			  }
			  
			  @Override
			  public void onSuccessfulLoad(MobclixAdView adView) {
					if (LogsOn) Log.i("pubx", nomeactividade + " -> MobClix resolveu!");
			  	// The success is logged even after destroypub, but nothing is shown or scheduled
			  	// then.
			  	if (destruido) return;
			 	  MostrarBanner(REDE_MOBCLIX);
					 redevisualizada = REDE_MOBCLIX;
					 
				     AgendarCarregarAds(false);				     
				     if (LogsOn) Log.i("pubx", "------------------------------------");

			  }
			
			//MDOTM
			    @Override
			    public void onAdClick() {
				 	
			    }
			    @Override
			    public void onDismissScreen() {
			    	
			    }
			    @Override
			    public void onLeaveApplication() {
			    	
			    }
			    @Override
			    public void onReceiveAd() {
					if (LogsOn) Log.i("pubx", nomeactividade + " -> MDOTM resolveu!");
					 
					 MostrarBanner(REDE_MDOTM);
					 redevisualizada = REDE_MDOTM;
					 
				     AgendarCarregarAds(false);
				     if (LogsOn) Log.i("pubx", "------------------------------------");
			    }
			    
			    @Override
			    public void onReceiveInterstitialAd() {
			    	
			    }
				@Override
				public void onFailedToReceiveAd() {
					if (LogsOn) Log.i("pubx", nomeactividade + " -> MDOTM falhou! Tentar seguinte");
					// Same guard as for MMEDIA: a late failure after the chain has moved on is
					// ignored.
					if (RedeEmCarregamento==REDE_MDOTM) CarregarAdsRedeSeguinte(REDE_MDOTM);
				}
			    
				  @Override
				  public void onPresentScreen() {
				    }

				//MOBFOX
				@Override
				public void adClicked() {
					
				}

				@Override
				public void adClosed(Ad arg0, boolean arg1) {
					
				}

				/**
				 * Marks the request handled so a later noAdFound for it is ignored, then shows,
				 * records and schedules unless destroyed; the view is paused afterwards in both
				 * cases.
				 */
				@Override
				public void adLoadSucceeded(Ad arg0) {
					if (!destruido)
					{
					if (LogsOn) Log.i("pubx", nomeactividade + " -> MOBFOX resolveu!");
					
					MobFoxTratada = true;
					 
					 MostrarBanner(REDE_MOBFOX);
					 redevisualizada = REDE_MOBFOX;
					 
				     AgendarCarregarAds(false);
				     if (LogsOn) Log.i("pubx", "------------------------------------");
		
					try{
					 mobfoxView.pause();
					
					}
					catch (Exception e)   { }  
					}
					
					mobfoxView.pause();
				}

				@Override
				public void adShown(Ad arg0, boolean arg1) {
					
				}

				/**
				 * Acts only on the first outcome of a request: pauses the view, advances the chain
				 * and marks the request handled.
				 */
				@Override
				public void noAdFound() {
					if (MobFoxTratada == true) return; 
					
					try{
					 mobfoxView.pause();
					}
					catch (Exception e)   { }
				
					CarregarAdsRedeSeguinte(REDE_MOBFOX);
					
					// Set after the step is posted, so a repeated noAdFound for the same request
					// returns at the top.
					MobFoxTratada = true;
					
					 if (LogsOn) Log.i("pubx", nomeactividade + " -> MOBFOX sem ads!");
		
				}

		//OVERRIDE ADMOB
		@Override
		public void onDismissScreen(com.google.ads.Ad arg0) {
			
		}

		@Override
		public void onFailedToReceiveAd(com.google.ads.Ad arg0, AdRequest.ErrorCode arg1) {
			 if (LogsOn) Log.i("pubx", nomeactividade + " -> AdMob falhou!");
			// Any AdMob error code moves the chain to the next network.
			CarregarAdsRedeSeguinte(REDE_ADMOB);
		}

		@Override
		public void onLeaveApplication(com.google.ads.Ad arg0) {
			
		}

		@Override
		public void onPresentScreen(com.google.ads.Ad arg0) {
			
		}

		/**
		 * Ignored after destroypub; otherwise shows the ADMOB view, records it and schedules the
		 * next cycle, in that order.
		 */
		@Override
		public void onReceiveAd(com.google.ads.Ad arg0) {
			if (destruido) return;
			
			if (LogsOn) Log.i("pubx", nomeactividade + " -> AdMob resolveu!");
	        
			 MostrarBanner(REDE_ADMOB);
			 redevisualizada = REDE_ADMOB;
			 
		     AgendarCarregarAds(false);
			
			 if (LogsOn) Log.i("pubx", "------------------------------------");
			
		}

}
