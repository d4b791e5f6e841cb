/*
 * Groups the session-level server calls: authentication, PIN change, channel activation, version
 * ping, logout, and reads of recent accesses, recent operations, contact data and discontinuation
 * data. Each public static method wraps one call in an AsyncTask and, except logout, returns it
 * unstarted for the caller to execute. In doInBackground a task builds a service object,
 * optionally fills an input model, and runs the call. It turns the outcome or the ExceptionHandler
 * result into a GenericServerResponse, or null when cancelled. onPostExecute forwards non-null
 * responses to the ServerResponseListener. Logout differs: it clears SessionCache whatever happens
 * and always notifies the listener with null.
 */
package pt.cgd.caixadirecta.logic.ViewModel;

import android.os.AsyncTask;
import android.util.Log;

import pt.cgd.caixadirecta.logic.ExceptionManager.ExceptionHandler;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.ChangePinIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.LoginIn;
import pt.cgd.caixadirecta.logic.Model.Services.Comprovativos.UltimasOperacoes;
import pt.cgd.caixadirecta.logic.Model.Services.Comprovativos.UltimosAcessos;
import pt.cgd.caixadirecta.logic.Model.Services.Core.ChangePin;
import pt.cgd.caixadirecta.logic.Model.Services.Core.ChannelActivation;
import pt.cgd.caixadirecta.logic.Model.Services.Core.Descontinuacao;
import pt.cgd.caixadirecta.logic.Model.Services.Core.Login;
import pt.cgd.caixadirecta.logic.Model.Services.Core.Logout;
import pt.cgd.caixadirecta.logic.Model.Services.Core.Ping;
import pt.cgd.caixadirecta.logic.Model.Services.Gestor.DadosContactoCliente;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;

public class LoginViewModel {

    /**
     * The contract and code strings go unchanged into LoginIn as contract and PIN; the caller must
     * execute the returned task.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> login(String contracto, String codigo, ServerResponseListener listener) {
        return new AuthenticationTask(contracto, codigo, listener);
    }

	/**
	 * Argument order matters: the current code comes before the new one, and swapping them would
	 * send the new PIN as the current PIN.
	 */
	public static AsyncTask<Void, Void, GenericServerResponse> changePin(String contracto, String codigo, String novoCodigo, ServerResponseListener listener){
		return new ChangePinTask(contracto, codigo, novoCodigo,listener);
	}

    /**
     * No input is taken; ChannelActivation is called with no model and success is reported as the
     * string "OK".
     */
    public static AsyncTask<Void, Void, GenericServerResponse> channelActivation(ServerResponseListener listener){
        return new ChannelActivationTask(listener);
    }


    /**
     * Success carries only the string "OK"; any failure comes from ExceptionHandler in the same
     * response type.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> pingVersion(ServerResponseListener listener){
        return new PingVersionTask(listener);
    }

	/**
	 * Its result type is Void, so the listener is later called with null rather than a
	 * GenericServerResponse.
	 */
	public static AsyncTask<Void, Void, Void> logout(ServerResponseListener callBack){
		return new LogoutTask(callBack);
	}

    /**
     * Unstarted task that reads the client's contact data; the service is built with no input
     * model.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDadosContacto(ServerResponseListener listener){
        return new DadosContactoTask(listener);
    }

    /**
     * Unstarted task that reads discontinuation data; no input model is set on the service.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDadosDescontinuacao(ServerResponseListener listener){
        return new DadosDescontinuacaoTask(listener);
    }


    //_UltimosAcessos
    private static class UltimosAcessosTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Called on the UI thread from onPostExecute, so it may touch views.
         */
        private ServerResponseListener mListener;

        public UltimosAcessosTask(ServerResponseListener listener) {
            this.mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {

            GenericServerResponse result = new GenericServerResponse();

            try {
                UltimosAcessos loUltimosAcessosService = new UltimosAcessos();

                // This read-only group checks cancellation before the network call as well, so a
                // task cancelled early never calls getData.
                if (isCancelled()) {
                    result = null;
                } else {
                    loUltimosAcessosService.getData();

                    // A second check after getData catches cancellation during the call and drops
                    // the fetched data.
                    if (isCancelled()) {
                        result = null;
                    } else {
                        result.setOutResult(loUltimosAcessosService.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (isCancelled()) {
                    result = null;
                } else {
                    // The error response is built on the worker thread and delivered through the
                    // same listener path as a success.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse serverResponse) {
            if (serverResponse != null) {
                mListener.taskDone(serverResponse);
            }
        }
    }

    /**
     * Returned unstarted; the caller decides when and how to execute it.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getUltimosAcessos (ServerResponseListener listener){
        return new UltimosAcessosTask(listener);
    }

    //_UltimasOperacoes
    private static class UltimasOperacoesTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;

        public UltimasOperacoesTask(ServerResponseListener listener) {
            this.mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {

            GenericServerResponse result = new GenericServerResponse();

            try {
                UltimasOperacoes loUltimasOperacoesService = new UltimasOperacoes();

                // Same two-stage cancellation check as the recent-accesses task: one before the
                // network call and one after it.
                if (isCancelled()) {
                    result = null;
                } else {
                    loUltimasOperacoesService.getData();

                    if (isCancelled()) {
                        result = null;
                    } else {
                        result.setOutResult(loUltimasOperacoesService.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (isCancelled()) {
                    result = null;
                } else {
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse serverResponse) {
            if (serverResponse != null) {
                mListener.taskDone(serverResponse);
            }
        }
    }

    public static AsyncTask<Void, Void, GenericServerResponse> getUltimasOperacoes(ServerResponseListener listener) {
        return new UltimasOperacoesTask(listener);
    }


	/**
	 * Background task to perform user authentication
	 * 
	 */
	private static class AuthenticationTask extends
			AsyncTask<Void, Void, GenericServerResponse> {
		/**
		 * Set once in the constructor and used only in onPostExecute.
		 */
		private ServerResponseListener mListener;

		private String mContracto;
		private String mCodigo;

        private AuthenticationTask(String contracto, String codigo, ServerResponseListener listener) {
			mListener = listener;
			mContracto = contracto;
			mCodigo = codigo;
		}

		@Override
		protected GenericServerResponse doInBackground(Void... arg0) {
			GenericServerResponse result = new GenericServerResponse();
				
			try {
				// Contract and PIN are copied into LoginIn as given, with no trimming or
				// validation here.
				LoginIn loginInput = new LoginIn();
				loginInput.setContrato(mContracto);
				loginInput.setPin(mCodigo);

				Login login = new Login();
				login.setlIn(loginInput);

				// The login itself runs here; an exception from DoLogin skips straight to the
				// catch.
				login.DoLogin();

                // Cancellation is checked only after DoLogin returns, so a cancelled login still
                // completes on the server and only the reply is thrown away.
                if (isCancelled()) {
                    result = null;
                } else {
                    result.setOutResult(login.getlOut());
                    // The login and PIN-change tasks report "OK" as the message on success; the
                    // data-read tasks use an empty message.
                    result.setMessageResult("OK");
                }
			} catch (Exception ex) {
                if (isCancelled()) {
                    result = null;
                } else {
                    result = ExceptionHandler.ExceptionManager(ex);
                }
			}

			return result;
		}

		@Override
		protected void onPostExecute(GenericServerResponse serverResponse) {
            if (serverResponse != null) {
                mListener.taskDone(serverResponse);
            }
		}
	}

	private static class ChangePinTask extends
			AsyncTask<Void, Void, GenericServerResponse> {
		private ServerResponseListener mListener;

		private String mContracto;
		private String mNovoCodigo;
		private String mCodigo;

		/**
		 * Parameters arrive as contract, current code, new code, but the fields are assigned in a
		 * different order; each still lands in the field of the same role.
		 */
		private ChangePinTask(String contracto, String codigo, String novoCodigo, ServerResponseListener listener) {
			mListener = listener;
			mContracto = contracto;
			mNovoCodigo=novoCodigo;
			mCodigo = codigo;
		}

		@Override
		protected GenericServerResponse doInBackground(Void... arg0) {
			GenericServerResponse result = new GenericServerResponse();
				
			try {
				ChangePinIn changePinInput = new ChangePinIn();
				changePinInput.setContrato(mContracto);
				// The current PIN goes into setPin and the new one into setNovoPin, matching the
				// order of changePin's parameters.
				changePinInput.setPin(mCodigo);
				changePinInput.setNovoPin(mNovoCodigo);

				ChangePin chPin = new ChangePin();
				chPin.setcPIn(changePinInput);

				chPin.DoChangePin();

				if (isCancelled()) {
					result = null;
				} else {
					// The listener gets whatever getcPOut returns as the out result.
					result.setOutResult(chPin.getcPOut());
					result.setMessageResult("OK");
				}
			} catch (Exception ex) {
				if (isCancelled()) {
					result = null;
				} else {
					result = ExceptionHandler.ExceptionManager(ex);
				}
			}

			return result;
		}

		@Override
		protected void onPostExecute(GenericServerResponse serverResponse) {
            if (serverResponse != null) {
                mListener.taskDone(serverResponse);
            }
		}
	}

    private static class ChannelActivationTask extends
            AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;

        public ChannelActivationTask(ServerResponseListener listener) {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();

            try {

                    ChannelActivation ch = new ChannelActivation();
                    // The call takes no arguments; an exception is the only way failure shows up
                    // here.
                    ch.DoChannelActivation();


                if (isCancelled()) {
                    result = null;
                } else {
                    // The out result is the plain string "OK", not a model object, so the listener
                    // must not cast it to a service output type.
                    result.setOutResult("OK");
                    result.setMessageResult("");
                }

                } catch (Exception ex) {
                    if (isCancelled()) {
                        result = null;
                    } else {
                        result = ExceptionHandler.ExceptionManager(ex);
                    }
                }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse serverResponse) {
            if (serverResponse != null) {
                mListener.taskDone(serverResponse);
            }
        }
    }

	private static class PingVersionTask extends
			AsyncTask<Void, Void, GenericServerResponse> {
		private ServerResponseListener mListener;

		public PingVersionTask(ServerResponseListener listener) {
			mListener = listener;
		}

		@Override
		protected GenericServerResponse doInBackground(Void... params) {
			GenericServerResponse result = new GenericServerResponse();

			try {
				Ping p = new Ping();
                // Only whether DoPing throws matters; nothing it returns is kept.
                p.DoPing();

				if (isCancelled()) {
					result = null;
				} else {

					// Success reports the string "OK" with an empty message, the same shape as
					// channel activation.
					result.setOutResult("OK");
					result.setMessageResult("");
				}

			} catch (Exception ex) {
				if (isCancelled()) {
					result = null;
				} else {
					result = ExceptionHandler.ExceptionManager(ex);
				}
			}

			return result;
		}

		@Override
		protected void onPostExecute(GenericServerResponse serverResponse) {
            if (serverResponse != null) {
                mListener.taskDone(serverResponse);
            }

        }
	}


	private static class LogoutTask extends
			AsyncTask<Void, Void, Void> {

		/**
		 * Notified with null once logout finishes, whether the server call succeeded or not.
		 */
		private ServerResponseListener mListener;

		public LogoutTask(ServerResponseListener listener) {
			mListener = listener;
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				Logout loLogout = new Logout();
				loLogout.DoLogout();
				// The local cache is cleared only after DoLogout returns, so a successful server
				// logout and the local cleanup happen in that order.
				SessionCache.Clear();

			} catch (Exception ex) {
				// Failures are only logged; the cache is cleared anyway, so the local session
				// always ends even when the server call fails.
				Log.d(this.getClass().getName(), "Method doInBackground", ex);
				SessionCache.Clear();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void vd) {
			// Called unconditionally, including after a failed logout, so the listener cannot tell
			// success from failure and must accept a null argument.
			mListener.taskDone(null);
		}
	}


    //_DadosContacto
    private static class DadosContactoTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * The only state besides the AsyncTask's own; set once by the constructor.
         */
        private ServerResponseListener mListener;

        public DadosContactoTask(ServerResponseListener listener) {
            this.mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {

            GenericServerResponse result = new GenericServerResponse();

            try {

                // Built before the first cancellation check, but no request is made until getData.
                DadosContactoCliente callService = new DadosContactoCliente();

                if (isCancelled()) {
                    result = null;
                } else {
                    callService.getData();

                    if (isCancelled()) {
                        result = null;
                    } else {
                        // The out model from getData is passed on as-is, with an empty message.
                        result.setOutResult(callService.getOutModel());
                        result.setMessageResult("");
                    }
                }

            } catch (Exception ex) {
                if (isCancelled()) {
                    result = null;
                } else {
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse serverResponse) {
            if (serverResponse != null) {
                mListener.taskDone(serverResponse);
            }
        }
    }



    //_DadosDescontinuacao
    private static class DadosDescontinuacaoTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;

        public DadosDescontinuacaoTask(ServerResponseListener listener) {
            this.mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {

            GenericServerResponse result = new GenericServerResponse();

            try {
                Descontinuacao loDescontinuacao = new Descontinuacao();

                // A task cancelled before it starts its call returns null and makes no request at
                // all.
                if (isCancelled()) {
                    result = null;
                } else {
                    loDescontinuacao.getData();

                    if (isCancelled()) {
                        result = null;
                    } else {
                        // The out model from getData becomes the out result with an empty message;
                        // after cancellation it is discarded instead.
                        result.setOutResult(loDescontinuacao.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (isCancelled()) {
                    result = null;
                } else {
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse serverResponse) {
            // Null means the task was cancelled, so in that case the listener is left uninformed.
            if (serverResponse != null) {
                mListener.taskDone(serverResponse);
            }
        }
    }
}
