/*
 * Abstract base for the card-movement filters; its enum gives each card type a fixed index.
 */
package pt.cgd.caixadirecta.models;

public abstract class FiltroMovimentosCartao
{
	public enum TipoCartaoEnume
	{
		CARTAOCREDITO(0), CARTAODEBITO(1), CARTAOPREPAGO(2);

		private final int index;

		TipoCartaoEnume(int index)
		{
			this.index = index;
		}

		public int getIndex()
		{
			return this.index;
		}
	}
}
