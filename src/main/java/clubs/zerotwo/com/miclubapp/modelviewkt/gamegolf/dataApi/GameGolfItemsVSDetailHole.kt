package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import clubs.zerotwo.com.miclubapp.utils.checkShowServiceField

/**
 * Modelo para mostrar datos de la tabla.
 */
open class GameGolfItemsVSDetailHole {
    var id: String?
    var text: String?
    var bgcolor: String?
    var textcolor: String?
    var shape: String?
    var isBold=false

    /**
     * The view style fields stay nullable. copyData only overwrites the ones its row type uses.
     */
    constructor(
        id: String?,
        text: String?,
        bgcolor: String?,
        textcolor: String?,
        shape: String?,
        isBold: Boolean
    ) {
        this.id = id
        this.text = text
        this.bgcolor = bgcolor
        this.textcolor = textcolor
        this.shape = shape
        this.isBold = isBold
    }

    constructor() {
        id=null
        text=null
        bgcolor=null
        textcolor=null
        shape=null
        isBold=false
    }

    /**
     * Se Utiliza para llenar los coon diferentes tipos de modelos.
     */
    fun copyData(
        hole: GameGolfCardVSDetailHoleResult,
        type: Int
    ) {
        // id is copied for every type, even one that matches no branch below. Then only id changes
        // and the text and style from an earlier call remain.
        id = hole.id
        // Type codes pick the row: 21 and 22 are players, 2 is PAR, 23 is the ranking. No other
        // values are handled here.
        if (type == 21) {
            // Fila del jugador 1: se copian los datos de la data.
            text = hole.player1
            bgcolor = hole.player1Bg
            textcolor = hole.player1Color
            shape = hole.player1Shape
        }
        if (type == 22) {
            // Fila del jugador 2.
            text = hole.player2
            bgcolor = hole.player2Bg
            textcolor = hole.player2Color
            shape = hole.player2Shape
        }
        if (type == 2) {
            // Fila del PAR.
            text = hole.PAR
        }
        // Only text, color and bold are set here. Background and shape keep whatever they held
        // before.
        if (type == 23) {
            // Fila de clasificación.
            text = hole.ranking
            // Negrilla y color del texto.
            isBold = checkShowServiceField(hole.rankingBold)
            textcolor = hole.rankingColor
        }
    }

    /**
     * Se Utiliza para llenar los coon diferentes tipos de modelos para porejas.
     */
    fun copyData(
        hole: GameGolfCardPairVSDetailHoleResult,
        type: Int
    ) {
        id = hole.id
        if (type == 2) {
            // Fila del PAR.
            text = hole.PAR
        }
        // Pair rows read from bestBall (24 to 26) or sum (27 to 29). A null bestBall or sum sets
        // these fields to null.
        if (type == 24) {
            text = hole.bestBall?.pair1
            bgcolor = hole.bestBall?.pair1Bg
            textcolor = hole.bestBall?.pair1Color
            shape = hole.bestBall?.pair1Shape
            //Se debe ver los datos de la pareja 1 en la mejor bola
        }
        if (type == 25) {
            text = hole.bestBall?.pair2
            bgcolor = hole.bestBall?.pair2Bg
            textcolor = hole.bestBall?.pair2Color
            shape = hole.bestBall?.pair2Shape
            //Se debe ver los datos de la pareja 2 en la mejor bola
        }
        // isBold is only changed on ranking rows, so reusing an instance can carry bold into other
        // rows.
        if (type == 26) {
            // Clasificación de la mejor bola.
            text = hole.bestBall?.ranking
            // Negrilla y color del texto.
            isBold = checkShowServiceField(hole.bestBall?.rankingBold)
            textcolor = hole.bestBall?.rankingColor
        }
        if (type == 27) {
            //Se debe ver los datos de la pareja 1 de la suma
            text = hole.sum?.pair1
            bgcolor = hole.sum?.pair1Bg
            textcolor = hole.sum?.pair1Color
            shape = hole.sum?.pair1Shape
        }
        if (type == 28) {
            //Se debe ver los datos de la pareja 2 de la suma
            text = hole.sum?.pair2
            bgcolor = hole.sum?.pair2Bg
            textcolor = hole.sum?.pair2Color
            shape = hole.sum?.pair2Shape
        }
        if (type == 29) {
            // Clasificación de la suma.
            text = hole.sum?.ranking
            // Negrilla y color del texto.
            isBold = checkShowServiceField(hole.sum?.rankingBold)
            textcolor = hole.sum?.rankingColor
        }
    }
}
