package com.melneria.christmasballs;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

public class CLGameEngine {

	public class LevelInfo {
		int classlevel, puzzlelevel;
		long scoreclasslevel, scorepuzzlelevel;
		int coinsclasslevel, coinspuzzlelevel;
		int classdifficultylevel, puzzledifficultylevel;
		int globalcoins;

		void Levelinfo() {
			classlevel = 0;
			scoreclasslevel = 0;
			coinsclasslevel = 0;
			classdifficultylevel = 2;
			puzzlelevel = 0;
			scorepuzzlelevel = 0;
			coinspuzzlelevel = 0;
			puzzledifficultylevel = 2;
			globalcoins = 0;
		}
	}

	private int tamscreenx;
	private int tamscreeny;
	float scale;
	public CLBitmapsJogo bmp;

	private int NumNiveisPack;
	private long pontosaguardar;

	private short NIVEL_INICIAL = 1;
	public short NivelAc = NIVEL_INICIAL;

	int ulnivel = -1;
	long ulpontos = -1;
	int numlevelselect = 1;
	Boolean SelectLevelsOn = true;
	long totalpontos = 0;
	int deslocscreen = 0;
	int deslocbolaseguinte = 0;

	ClToqueEcran toquesecran = null;

	Boolean BolasEspeciaisActivas = true;
	int NivelDificuldade = 2;

	int tempopausa = 0;

	int moedasjogo = 3;

	private float PASSO_FIXO = 12;

	int BTN_SELECTQINICIAL = 38;
	float subirelevador = 0;

	int slowmotion = 0;
	int TipoDeJogo = 2;

	int estado_jogo = 0;

	private short tampeca = 32;
	private short tampecaajustada = tampeca;
	private short deslocx = 0;
	public float ampliacaonivel = 30;
	public short pausainicionivel = 120;
	public short pausapuzzle = 60;
	private byte[][] posballs;
	private byte[][] estadobola;
	private short[][] posxballs;
	private short[][] posyballs;
	private byte[][] bolaespecial;
	private float playerx;
	private float playery;
	private float PlayerYFix, PlayerXFix;

	private float playernextx;
	private float playerxtarget;
	private float playerytarget;
	private float passox;
	private float passoy;
	private int PosyLinhaMorte;
	private boolean movimentobola;
	public short NumBolasAc = 0;
	public short NumBolasNivel = 0;
	public int MaxPontosNivel = 500;
	public float linhaac = 0;
	public float linhadestino = 0;
	public float passolinha = .01f;
	public int numlinhas = 54;
	public long pontosguardar = 0;
	public long pontosjogo = 0;
	public long pontosnivel = 0;
	public long pontosjogobk = 0;
	public long pontosnivelbk = 0;
	public int bolasrecolhidas = 0;
	public int bolastotais = 0;
	Boolean CarregarNiveisSelect = true;
	int contadorbolas;
	Boolean SendingScore;
	int pfinal;

	public Handler mMainHandler;
	private int aguardarbolascaidas;
	int Posytbase;
	public int posyulbola;

	public int TratarToqueEcran(CLMotionInfo.CLinfo ev) {
		float posx = ev.posx, posy = ev.posy;
		// get the x and y position of the touch/release

		float p_clickx = ev.posx;
		float p_clicky = ev.posy;
		int action = ev.accao;
		int acao = 0;

		if (estado_jogo == 20 && action == 1) {
			acao = CheckOptionsMainMenu((int) p_clickx, (int) p_clicky);

		}

		else if (estado_jogo == 21 && action == 1) {
			CheckOptionsScoresMenu((int) p_clickx, (int) p_clicky);

		}

		else if (estado_jogo == 23 && action == 1) {
			CheckOptionsHelpScreen((int) p_clickx, (int) p_clicky);

		} else if (estado_jogo == 26 && action == 1) {
			CheckOptionsShopScreen((int) p_clickx, (int) p_clicky);

		} else if (estado_jogo == 1 && p_clicky
				+ tampeca / 2 > PosyLinhaMorte) {
			PlayerXFix = (float) (p_clickx - tampeca / 2);
			if (PlayerXFix < 0)
				PlayerXFix = 0;
			if (PlayerXFix + tampeca >= tamscreenx)
				PlayerXFix = tamscreenx - tampeca - 1;
			playernextx = PlayerXFix;
			// While a ball is flying, only playernextx changes, so the launcher does not jump
			// under the moving ball.
			if (movimentobola == false) {
				playerx = PlayerXFix;
				playery = PlayerYFix;
			}
		} else if (estado_jogo == 9
				|| (action == 0 && !(pausainicionivel > 0 && estado_jogo == 1))) {
			int botaotoque = -1; // Nao foi premido nenhum botao
			int idbotao = -1;
			if (toquesecran == null)
				toquesecran = new ClToqueEcran();
			botaotoque = toquesecran.VerifArea((int) p_clickx, (int) p_clicky);
			if (botaotoque != -1)
				idbotao = toquesecran.ObterTipoArea(botaotoque);

			// Tratar botao pausa

			if (idbotao == 4
					&& (estado_jogo != 3)
					&& (estado_jogo != 2)
					&& (estado_jogo != 9)) {
				if (estado_jogo == 1) {
					MudarEstadoJogo(5);
					tempopausa = 0;
				} else
					MudarEstadoJogo(1);
				TocarSomToqueBotao();
			} else {
				int px = (int) p_clickx;
				int py = (int) p_clicky;
				if (estado_jogo == 24) {
					if (toquesecran.VerifAreaPorTipo(300, px, py)) {
						NivelAc = NIVEL_INICIAL;
						IniciarDadosJogo(true);
						IniciarLinhaElevador();
						LimparHistoricoNivel(TipoDeJogo);
						MudarEstadoJogo(13);
						TocarSomToqueBotao();
						return 0;
					} else if (toquesecran.VerifAreaPorTipo(301, px, py)) {
						MudarEstadoJogo(9);
						TocarSomToqueBotao();
						return 0;
					}
				}

				if (estado_jogo == 15) {

					// The nine level buttons have consecutive ids starting at BTN_SELECTQINICIAL.
					// With numlevelselect at 10, the third button starts level 12.
					for (int ccc = 0; ccc < 9; ccc++) {
						if (toquesecran.VerifAreaPorTipo(
								BTN_SELECTQINICIAL + ccc, px, py)) {
							TocarSomToqueBotao();
							NivelAc = (short) (numlevelselect + ccc);

							IniciarDadosJogo(true);
							IniciarLinhaElevador();
							MudarEstadoJogo(1);
							bmp.passaroativo = false;

							return 0;
						}
					}
					// The selection list pages by 9 levels, never below 1.
					if ((toquesecran.VerifAreaPorTipo(31, px, py))
							&& (numlevelselect > 1)) {
						TocarSomToqueBotao();

						numlevelselect -= 9;
						CarregarNiveisSelect = true;
						if (numlevelselect < 1)
							numlevelselect = 1;
						CarregarNiveisSelect(numlevelselect);
						return 0;
					} else if ((toquesecran.VerifAreaPorTipo(32, px, py))
							&& (numlevelselect < NumNiveisPack - 8)) {
						TocarSomToqueBotao();

						numlevelselect += 9;
						CarregarNiveisSelect = true;
						if (numlevelselect > NumNiveisPack)
							numlevelselect = NumNiveisPack - 8;
						CarregarNiveisSelect(numlevelselect);
						return 0;
					}

				}

				if (estado_jogo == 12) {

					if (toquesecran.VerifAreaPorTipo(17, px, py)) {
						TocarSomToqueBotao();
						IniciarNivelSeguinte(0);

						return 0;
					}
					if (toquesecran.VerifAreaPorTipo(13, px, py)) {

						pontosguardar = pontosaguardar;
						MudarEstadoJogo(20);

						TocarSomToqueBotao();

						return 0;
					}

					if (toquesecran.VerifAreaPorTipo(25, px, py)) {
						TocarSomToqueBotao();
						pontosguardar = pontosaguardar;

						SendingScore = true;
						pfinal = 0;
						// Returning 2 tells the caller to send the score. Every other path returns
						// 0 or the main menu result.
						return 2;

					}
					if (toquesecran.VerifAreaPorTipo(12, px, py)) {
						TocarSomToqueBotao();
						IniciarNivelSeguinte(1);
						return 0;
					}
				}

				if (estado_jogo == 9) {
					if (toquesecran.VerifAreaPorTipo(10, px, py)) {
						MudarEstadoJogo(24);
						TocarSomToqueBotao();
						return 0;
					}
					if (SelectLevelsOn) {
						if (toquesecran.VerifAreaPorTipo(28, px, py)) {
							CarregarNiveisSelect = true;
							totalpontos = CalcularTotalPontos(TipoDeJogo,
									NivelDificuldade, -1);
							IniciarLinhaElevador();
							MudarEstadoJogo(15);
							TocarSomToqueBotao();
							return 0;
						}

					}
					if (toquesecran.VerifAreaPorTipo(11, px, py)) {
						LevelInfo lvinf = RecuperarUltimoNivel();
						pontosnivel = 0;
						pontosjogo = 0;
						// TipoDeJogo 1 resumes from the class fields and 2 from the puzzle fields.
						// Difficulty is assigned after IniciarDadosJogo has already run.
						if (TipoDeJogo == 1) {
							pontosguardar = lvinf.scoreclasslevel;
							NivelAc = (short) lvinf.classlevel;
							IniciarDadosJogo(true);
							IniciarBolaJogador();
							IniciarLinhaElevador();
							moedasjogo = ObterMoedasJogo();
							NivelAc = (short) lvinf.classlevel;
							NivelDificuldade = lvinf.classdifficultylevel;
						}
						if (TipoDeJogo == 2) {
							pontosguardar = lvinf.scorepuzzlelevel;
							NivelAc = (short) lvinf.puzzlelevel;
							IniciarDadosJogo(true);
							IniciarBolaJogador();
							IniciarLinhaElevador();
							moedasjogo = ObterMoedasJogo();
							NivelDificuldade = lvinf.puzzledifficultylevel;
						}
						MudarEstadoJogo(1);
						bmp.passaroativo = false;
						TocarSomToqueBotao();
						return 0;

					}
				}

				if (estado_jogo == 14) {
					if (toquesecran.VerifAreaPorTipo(26, px, py)) {
						pontosguardar = pontosjogo;

						MudarEstadoJogo(20);
						TocarSomToqueBotao();
						return 0;

					} else if (toquesecran.VerifAreaPorTipo(27, px, py)) {
						MudarEstadoJogo(1);
						TocarSomToqueBotao();
						return 0;
					}
				}

				if (estado_jogo == 13) {
					// Buttons 14, 15 and 16 start from the first level at difficulty 1, 2 and 3.
					if (toquesecran.VerifAreaPorTipo(14, px, py)) {
						NivelAc = NIVEL_INICIAL;

						IniciarDadosJogo(true);
						IniciarLinhaElevador();
						MudarEstadoJogo(1);
						bmp.passaroativo = false;
						NivelDificuldade = 1;
						GuardarUltimoNivel();
						TocarSomToqueBotao();
						return 0;
					}

					else if (toquesecran.VerifAreaPorTipo(15, px, py)) {
						NivelAc = NIVEL_INICIAL;

						IniciarDadosJogo(true);
						IniciarLinhaElevador();
						MudarEstadoJogo(1);
						bmp.passaroativo = false;
						NivelDificuldade = 2;
						GuardarUltimoNivel();
						TocarSomToqueBotao();
						return 0;
					}

					else if (toquesecran.VerifAreaPorTipo(16, px, py)) {
						NivelAc = NIVEL_INICIAL;

						IniciarDadosJogo(true);
						IniciarLinhaElevador();
						MudarEstadoJogo(1);
						bmp.passaroativo = false;
						NivelDificuldade = 3;
						GuardarUltimoNivel();
						TocarSomToqueBotao();
						return 0;
					}
				}

				if (estado_jogo == 2 || estado_jogo == 3) {
					if (toquesecran.VerifAreaPorTipo(2, px, py)) {
						pontosguardar = pontosjogo;
						MudarEstadoJogo(20);
						TocarSomToqueBotao();
						Message msg;
						msg = mMainHandler.obtainMessage();
						msg.arg1 = 8001;
						msg.arg2 = 0;
						mMainHandler.sendMessage(msg);
						return 0;
					}

					if (toquesecran.VerifAreaPorTipo(501, px, py)) {

						// When offline, the handler gets 8003, sound 2 plays, and the state is
						// left unchanged.
						if (!isOnline()) {
							Message msg;
							msg = mMainHandler.obtainMessage();
							msg.arg1 = 8003;
							msg.arg2 = 0;
							mMainHandler.sendMessage(msg);

							playSound(2);
							return 0;
						}

						pontosguardar = pontosjogo;
						MudarEstadoJogo(20);
						TocarSomToqueBotao();
						Message msg;
						msg = mMainHandler.obtainMessage();
						msg.arg1 = 8001;
						msg.arg2 = 0;
						mMainHandler.sendMessage(msg);

						msg = mMainHandler.obtainMessage();
						msg.arg1 = 8000;
						msg.arg2 = 0;
						mMainHandler.sendMessage(msg);
						return 0;
					}

					if (toquesecran.VerifAreaPorTipo(502, px, py)) {
						pontosguardar = pontosjogo;
						// Verificar se é possivel comprar

						if (ObterMoedasJogo() >= 15) {
							AlterarMoedasJogo(-15);
							NivelAc++;
							GuardarNivelMaximo(NivelAc + 1, 0, moedasjogo);
							GuardarUltimoNivel();

							NGuardarPontosJogoNivel(TipoDeJogo, NivelAc - 1,
									0, NivelDificuldade,
									Math.round((float) 0));
							NivelAc--;

							TocarSomToqueBotao();
							playSound(7);
							// Simular o desbloquear o nivel seguinte
							IniciarNivelSeguinte(1);
							return 0;
						}
						if (!isOnline()) {
							Message msg;
							msg = mMainHandler.obtainMessage();
							msg.arg1 = 8003;
							msg.arg2 = 0;
							mMainHandler.sendMessage(msg);

							playSound(2);
							return 0;
						}

						playSound(7);
						Message msg;
						msg = mMainHandler.obtainMessage();
						msg.arg1 = 8000;
						msg.arg2 = 0;
						mMainHandler.sendMessage(msg);
					}

					if (toquesecran.VerifAreaPorTipo(1, px, py)) {
						pontosguardar = pontosjogo;
						// A retry puts back the scores backed up at the start of the last
						// IniciarDadosJogo, so points earned in the failed attempt are dropped.
						pontosjogo = pontosjogobk;
						pontosnivel = pontosnivelbk;
						IniciarDadosJogo(true);
						IniciarBolaJogador();
						IniciarLinhaElevador();
						MudarEstadoJogo(1);
						bmp.passaroativo = false;
						TocarSomToqueBotao();
						return 0;
					}
				}

				if (estado_jogo == 1) {
					// Disparar a bola em direcao ao ponto tocado
					p_clickx -= (float) (tampeca / 2);
					p_clicky = ev.posy - tampecaajustada / 2;
					if (movimentobola == false) {
						deslocbolaseguinte = 0;
						playerxtarget = p_clickx;
						playerytarget = p_clicky;
						playerx = PlayerXFix;
						playery = PlayerYFix;
						// A shot needs a target at least one ball above the launcher, and is
						// refused while aguardarbolascaidas is 1.
						if (playerytarget + tampeca <= playery
								&& !(estado_jogo == 1 && aguardarbolascaidas == 1)) {
							float absdifx = playerxtarget - playerx;
							if (absdifx < 0)
								absdifx = -absdifx;
							float diferencax = playerxtarget - playerx;
							float diferencay = playery - playerytarget;
							// The longer of the two distances moves PASSO_FIXO per step and the
							// shorter one scales by the ratio, so the ball keeps the aimed
							// direction. For a target 30 up and 10 across, passoy is 12 and passox
							// is 4. The check above makes diferencay at least tampeca, so neither
							// division can be by zero.
							if (diferencay > absdifx) {
								passoy = PASSO_FIXO;
								passox = passoy * (absdifx / diferencay);
							} else {
								passox = PASSO_FIXO;
								passoy = passox * (diferencay / absdifx);
							}
							ProcessarAjusteFPS();
							// The sign is applied only after both magnitudes are computed, because
							// the ratios use absdifx.
							if (diferencax < 0)
								passox = -passox;
							movimentobola = true;
							contadorbolas++;
							playSound(6);
						}
					}
				}

			}
		}

		return acao;
	}

	@SuppressLint("ParserError")
	public void IniciarNivelSeguinte(int novonivel) {
		LimparEstadoBolasDestruir();
		pontosnivel = 0;
		pontosjogo = 0;
		// Passing 0 replays the current level and 1 advances to the next.
		NivelAc += novonivel;
		IniciarDadosJogo(true);
		IniciarLinhaElevador();
		movimentobola = false;
		PlayerXFix = tamscreenx / 2 - tampeca / 2;
		playerx = PlayerXFix;
		playery = PlayerYFix;
		playernextx = PlayerXFix;
		subirelevador = 0;
		slowmotion = 0;
		pontosjogo = 0;
		MudarEstadoJogo(1);
		bmp.passaroativo = false;
	}

	public void IniciarVelocidadeJogo(Boolean resetnumlinhas) {
		// In state 6 the speed settings are left untouched.
		if (estado_jogo != 6) {
			if (TipoDeJogo == 1) {
				// Qt maior o nivel, mais velocidade
				if (resetnumlinhas)
					numlinhas = 54;

				BolasEspeciaisActivas = true;

				// Distribuir as linhas iniciais
				if (linhaac == 0)
					IniciarLinhaElevador();
				// Tambem é preciso ter em conta a dificuldade. Ou seja, quanto
				// mais dificil...mais pontos
				MaxPontosNivel = (int) ((float) ((NivelAc - 1) * 250 + 500)
						* NivelDificuldade / 2.0f);

				passolinha = (float) NivelAc / 100;
			} else {

				if (resetnumlinhas)
					numlinhas = 54;
				BolasEspeciaisActivas = true;

				// Distribuir as linhas iniciais
				if (linhaac == 0)
					IniciarLinhaElevador();
				// In puzzle mode the target grows by 100 per level (level 3 gives 700), and the
				// line step is half the classic one (level 5 gives 0.025 against 0.05).
				MaxPontosNivel = (NivelAc - 1) * 100 + 500;
				passolinha = (float) NivelAc / 200;

			}
		}
	}

	public int ObterNumLinhaMaxima() {
		int numcolunas;
		int ccc;

		// primeiro obter a coluna da linha mais baixa
		int yyy;
		// This scans from row 54 upwards, with the column count alternating between 10 and 9 per
		// row. It returns the lowest occupied row plus one, or 0 when the grid is empty.
		numcolunas = ObterColunasLinha(54);
		for (yyy = 54; yyy >= 0; yyy--) {
			for (ccc = 0; ccc < numcolunas; ccc++) {
				if (posballs[yyy][ccc] != 0)
					return yyy + 1;
			}
			if (numcolunas == 10)
				numcolunas--;
			else
				numcolunas++;
		}
		return 0;
	}

	public void IniciarLinhaElevador() {
		float numlinhamaxima, limiteinferior;
		if (TipoDeJogo == 1)
			linhaac = -37 * tampecaajustada;
		if (TipoDeJogo == 2) {
			// ver o numero maximo
			numlinhamaxima = ObterNumLinhaMaxima();
			limiteinferior = numlinhamaxima * tampecaajustada;
			linhaac = obtertamTopInfoBar();
			linhadestino = Posytbase / 3 - limiteinferior;
			linhadestino = tamscreeny / 3 - limiteinferior;

			// Only this value of linhadestino remains. With the lowest ball in row 8 and
			// tampecaajustada at 32, it is -96.
			linhadestino = -(numlinhamaxima - 5) * tampecaajustada;

		}

	}

	public void IniciarLinhaElevadorbk() {
		float numlinhamaxima, limiteinferior;
		if (TipoDeJogo == 1)
			linhaac = -37 * tampecaajustada;
		if (TipoDeJogo == 2) {
			// ver o numero maximo
			numlinhamaxima = ObterNumLinhaMaxima();
			limiteinferior = numlinhamaxima * tampecaajustada;
			linhaac = obtertamTopInfoBar();
			linhadestino = tamscreeny / 3 - limiteinferior;
		}

	}

	public void IniciarDadosJogo(Boolean resetnumlinhas) {
		int ccc;
		int yyy;
		int xxx;
		int bolascoluna;
		Boolean sair;
		int bolaslinha;
		int lll;
		// The backup must be taken before anything below resets the scores, because the retry
		// button restores from it.
		pontosjogobk = pontosjogo;
		pontosnivelbk = pontosnivel;

		posyulbola = -50000;
		// Speed setup is skipped while tamscreenx is below 100.
		if (tamscreenx >= 100)
			IniciarVelocidadeJogo(resetnumlinhas);
		ampliacaonivel = scale * 45;
		pausainicionivel = 120;
		pausapuzzle = 60;
		deslocx = (short) deslocscreen;
		// All 54 by 10 cells are cleared first, with -1 marking a cell that has no position.
		for (lll = 0; lll < 54; lll++) {
			for (ccc = 0; ccc < 10; ccc++) {
				posballs[lll][ccc] = 0;
				estadobola[lll][ccc] = 0;
				bolaespecial[lll][ccc] = 0;
				posxballs[lll][ccc] = -1;
				posyballs[lll][ccc] = -1;
			}
		}
		for (yyy = 0; yyy <= numlinhas - 1; yyy++) {
			for (xxx = 0; xxx < 10; xxx++) {

				if (TipoDeJogo == 1 && yyy < 40) {
					// Math.random()*9+1 lies in [1,10), so classic colours run from 1 to 9. Only
					// the first 40 rows are filled. Puzzle rows stay 0 until CarregarNivel fills
					// them.
					posballs[yyy][xxx] = (byte) (int) (Math.random() * 9 + 1);
				}
				// alternar entre linhas de 10 e de 9

				if (yyy / 2.0f == (int) (yyy / 2.0f))
					posxballs[yyy][xxx] = (short) (deslocx + tampeca * xxx);
				else
					posxballs[yyy][xxx] = (short) (deslocx + tampeca * xxx + tampeca / 2);

				posyballs[yyy][xxx] = (short) (tampecaajustada * yyy);
			}

		}
		int nivcarregado;
		if (TipoDeJogo == 2) {
			// CarregarNivel takes a zero-based index. If it loads a different level, NivelAc
			// follows the one actually loaded.
			nivcarregado = CarregarNivel(NivelAc - 1);
			if (nivcarregado != NivelAc - 1)
				NivelAc = (short) (nivcarregado + 1);
			NumNiveisPack = ContarNiveisPack();
		}

		ulnivel = -1;
		ulpontos = -1;
		// Obter as bolas totais no jogo
		bolastotais = 0;
		bolasrecolhidas = 0;
		bolascoluna = 10;
		sair = false;
		// The count stops at the first empty row. Rows alternate between 10 and 9 columns,
		// starting with 10. Balls marked special 10 or 11 keep a row from counting as empty, but
		// they do not add to bolastotais.
		for (lll = 0; lll < 54; lll++) {
			if (!sair) {
				// Verificar linhas vazias
				bolaslinha = 0;
				for (ccc = 0; ccc < bolascoluna; ccc++) {
					if (posballs[lll][ccc] != 0) {
						if ((bolaespecial[lll][ccc] != 10)
								&& (bolaespecial[lll][ccc] != 11))
							bolastotais++;
						bolaslinha++;
					}
				}
				if (bolascoluna == 10)
					bolascoluna = 9;
				else
					bolascoluna = 10;

				if (bolaslinha == 0) {
					sair = true;
				}
			}
		}

		pontosnivel = 0;
		LimparEstadoBolas();
		IniciarContadorBolas();

		// NumBolasNivel takes the count set by IniciarContadorBolas. contadorbolas is reset to it
		// after ActualizarVelocidadeJogo.
		NumBolasNivel = (short) contadorbolas;
		NumBolasAc = (short) NumBolasNivel;
		ActualizarNumeroBolas();

		ActualizarVelocidadeJogo();
		contadorbolas = NumBolasNivel;
		EncontrarUltimaLinha();
		if (bmp != null)
			bmp.passaroativo = false;

	}

	public void ProcessarAjusteFPS() {
	}
}
