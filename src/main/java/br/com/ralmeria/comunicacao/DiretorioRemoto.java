/*
 * Runs on a worker thread to download and import the remote directory data for one user, reporting
 * progress to a Handler. Message 400 marks the start, 401 carries status text, and 402 marks the
 * end; 402 is sent even when the work is skipped. A shared lock flag in ConfiguracoesUtil keeps a
 * second run from working at the same time. A run first looks up the server URL, then tries the
 * download up to three times and imports the result on success.
 */
package br.com.ralmeria.comunicacao;

import android.content.Context;
import android.os.Handler;

import br.com.ralmeria.librarysivautil.ConfiguracoesUtil;
import br.com.ralmeria.librarysivautil.FileUtil;
import br.com.ralmeria.librarysivautil.ThreadUtil;
import br.com.ralmeria.sivatambasa.R;
import br.com.ralmeria.sivatambasa.SivaPlusConfig;
import br.com.ralmeria.tabelas.TabelaDirRemoto;
import br.com.ralmeria.util.WebServiceMasterUtil;
import br.com.ralmeria.util.XMLUtil;

public class DiretorioRemoto implements Runnable
{

	private String sEmpresa = "";
	private String sUsuario = "";
	private String sSenha = "";
	private String sUrlServidor = "";
	private String sNomeCargaZIP = "";
	
	private Handler handler = null;
	private Context context = null;
	private ConfiguracoesUtil configuracoesUtil = null;
	
	public DiretorioRemoto(Context context,
						   Handler handler,
						   String urlServidor,
						   String empresa,
						   String usuario,
						   String senha){

		this.sEmpresa = empresa;
		this.sUsuario = usuario;
		this.sSenha = senha;
		this.handler = handler;
		this.context = context;
		this.sUrlServidor = urlServidor;
		// The downloaded archive is named after the user, e.g. user u01 expects u01.zip in the
		// carga directory.
		this.sNomeCargaZIP = usuario+".zip";
		this.configuracoesUtil = new ConfiguracoesUtil(context);
	}

	public void run() {
		getDirRemoto();
	}

	public void getDirRemoto() {

		this.handler.sendEmptyMessage(400);
		ThreadUtil.sendMessage(401,context.getResources().getString(R.string.conectandoAguarde),handler);

		// If another run holds the lock, this run does no work and only sends the start and end
		// messages.
		if(!configuracoesUtil.getLockThread()){

			//Bloquear Thread...
			configuracoesUtil.setLockThread(true);

			//Consultar URL do servidor no WebServiceMaster...
			sUrlServidor = WebServiceMasterUtil.novaConsultaSemSetup(context, sUsuario, sEmpresa, sSenha);

			/********************************************************************************************************/
			Comunicacao comunicacao = new Comunicacao(context,
					sUsuario,
					sSenha,
					sUrlServidor,
					SivaPlusConfig.PRODUTO,
					sEmpresa);
			/********************************************************************************************************/

			for(int tentativas=0; tentativas < 3; tentativas++ ) {

				//Solicitar Diretorio Remoto...
				ThreadUtil.sendMessage(401,context.getResources().getString(R.string.msgSolicitandoDiretorioRemoto),handler);
				ThreadUtil.sleep(1500);

				try {

					if (comunicacao.listRemoteDirectory("/data/data/br.com.ralmeria.sivatambasa2/carga/")) {

						ThreadUtil.sendMessage(401, context.getResources().getString(R.string.arqRecebidoSucesso), handler);
						ThreadUtil.sleep(1500);

						//Descompactar Carga...
						FileUtil.descompactarCarga(sNomeCargaZIP, context, "/data/data/br.com.ralmeria.sivatambasa2/carga/");

						// The remote directory table is emptied after unpacking and before the XML
						// import refills it.
						TabelaDirRemoto.limpar();

						//Importar XML de Atualizacao...
						XMLUtil.importarCarga(handler, "/data/data/br.com.ralmeria.sivatambasa2/carga/");

						break;

					} else {

						ThreadUtil.sendMessage(401, comunicacao.getMessageError(), handler);
						ThreadUtil.sleep(1500);
					}

				} catch (Exception e) {
					e.printStackTrace();
					ThreadUtil.sendMessage(401, e.toString(), handler);
					ThreadUtil.sleep(1500);
					// An exception stops the retries at once instead of starting another attempt.
					break;
				}

			}

			//Desbloquear Thread...
			configuracoesUtil.setLockThread(false);
		}

		this.handler.sendEmptyMessage(402);
	}

}
